#!/usr/bin/env bash
# Makes R for ru.dramenia.app (the manifest names the app's id) and for each AAR's own package with Debian's aapt, from src/main/res
# and the AARs' resources, packs the resources for Robolectric, and unpacks the AARs' classes.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/aar-classes; gen=$target/generated-sources/r
mkdir -p "$classes" "$gen" "$target/assets"
res_args=(-S "$base/src/main/res"); packages=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  if [ ! -d "$aar" ]; then
    unzip -qo "$file" -d "$aar"
    # aapt 1 refuses a framework attribute that a library gives a format again (constraintlayout).
    [ -d "$aar/res" ] && find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  fi
  [ -f "$aar/classes.jar" ] && (cd "$classes" && unzip -qo "$aar/classes.jar")
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && (cd "$classes" && unzip -qo "$jar"); done
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# Robolectric's own AARs (androidx.test) are classes only, for the tests' class path.
mkdir -p "$target/test-aar-classes"
for file in "$target"/test-aars/*.aar; do
  [ -f "$file" ] && unzip -p "$file" classes.jar > "$target/test-aar.jar" && (cd "$target/test-aar-classes" && unzip -qo "$target/test-aar.jar")
done
rm -f "$target/test-aar.jar"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$gen" --custom-package ru.dramenia.app --extra-packages "$extra" -F "$target/resources.ap_"
