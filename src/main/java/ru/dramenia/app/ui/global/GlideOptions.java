package ru.dramenia.app.ui.global;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type Glide's annotation processor would generate for
 * {@link GlideAppModule}.
 *
 * <p>The module declares no extensions, so it adds no options of its own; {@link GlideRequests}
 * keeps its default options in this type.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class GlideOptions extends RequestOptions implements Cloneable {
}
