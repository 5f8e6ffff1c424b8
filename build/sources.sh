#!/usr/bin/env bash
# Gathers the sources to compile into target/src: src/main/java less the files that
# build/excluded.txt names (one path a line, relative to src/main/java; # starts a comment),
# the stand-ins in stubs/java, and the generated R classes.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/src"; mkdir -p "$target/src"
cd "$base/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' \
  | grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$base/build/excluded.txt") \
  | tar cf - -T - | (cd "$target/src" && tar xf -)
cp -r "$base/stubs/java/." "$target/generated-sources/r/." "$target/src/"
