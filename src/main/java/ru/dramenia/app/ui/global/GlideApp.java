/*
 * Static access only: the private constructor blocks instances. with(context) returns Glide's
 * manager for that context, typed as GlideRequests, so callers get its methods without casting.
 */
package ru.dramenia.app.ui.global;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point Glide's annotation processor would generate for {@link GlideAppModule}.
 *
 * <p>The managers it returns are {@link GlideRequests}, because the generated module
 * (com.bumptech.glide.GeneratedAppGlideModuleImpl) makes Glide build every manager as one.
 */
public final class GlideApp {
  private GlideApp() {
  }

  // The manager follows the lifecycle of the given context: an activity's, or the
  // application's for any other context.
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
