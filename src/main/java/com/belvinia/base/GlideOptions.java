package com.belvinia.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions, which GlideRequests keeps as its default options.
 *
 * <p>Generated from the app's {@link com.bumptech.glide.annotation.GlideModule}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
