package com.belvinia.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions, which GlideRequests keeps as its default options.
 *
 * <p>Written by hand here, in the form Glide's annotation processor gives it.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
