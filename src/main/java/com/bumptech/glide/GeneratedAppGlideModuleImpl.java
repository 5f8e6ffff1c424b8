/*
 * Adapts the app's GlideAppModule to the form Glide starts from: each configuration callback is
 * passed straight to it, and getRequestManagerFactory supplies the factory whose managers are
 * GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import ru.dramenia.app.ui.global.GlideAppModule;

/**
 * What Glide's annotation processor would generate for the app's {@link GlideAppModule}.
 *
 * <p>Glide looks this class up by name when it first starts (Glide 4.11 calls its Context
 * constructor by reflection). Without it the app module is ignored and Glide makes plain
 * {@link RequestManager}s, which {@code GlideApp.with} could not cast to its own type.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideAppModule appGlideModule;

  /**
   * The context argument is unused; the single GlideAppModule created here receives every
   * forwarded call.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideAppModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  // No library modules are on the class path, so none are excluded.
  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  /**
   * The method is package-private in GeneratedAppGlideModule, since an override may not narrow
   * access, so this class has to sit in the com.bumptech.glide package to override it.
   */
  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // The factory has no fields, so building a new one per call behaves the same as sharing one.
    return new GeneratedRequestManagerFactory();
  }
}
