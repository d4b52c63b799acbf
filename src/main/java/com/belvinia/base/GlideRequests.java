/*
 * Narrows Glide's RequestManager so its builder methods return the project's GlideRequest and
 * GlideRequests types instead of the base builder types. The as method is the only place a new
 * GlideRequest is constructed. The asX, download and load overrides call the superclass and cast
 * its result, which works because the superclass builds its requests through the overridden as.
 * Default options set on this manager pass through setRequestOptions, which converts them to
 * GlideOptions.
 */
package com.belvinia.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @Override
  public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // The superclass merges the given options into the current defaults and returns this same
    // manager, so the cast always succeeds.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @CheckResult
  @Override
  @NonNull
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // Every typed request starts here, sharing this manager's Glide instance and context, so its
    // loads follow this manager's lifecycle.
    return new GlideRequest<>(this.glide, this, resourceClass, this.context);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<Bitmap> asBitmap() {
    // The superclass calls as(Bitmap.class) and then applies bitmap-specific options, so the
    // object is already a GlideRequest and the raw cast only restores the type argument.
    return (GlideRequest) super.asBitmap();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest) super.asDrawable();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<File> asFile() {
    return (GlideRequest) super.asFile();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest) super.asGif();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<File> download(@Nullable Object model) {
    return (GlideRequest) super.download(model);
  }

  @CheckResult
  @NonNull
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest) super.downloadOnly();
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest) super.load(bitmap);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest) super.load(drawable);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest) super.load(uri);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest) super.load(file);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest) super.load(resourceId);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Object model) {
    // Overloads are chosen by static type at compile time, so a String argument reaches
    // load(String) and only arguments without a more specific overload end up here.
    return (GlideRequest) super.load(model);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest) super.load(string);
  }

  @CheckResult
  @Deprecated
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest) super.load(url);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest) super.load(model);
  }

  @CheckResult
  @NonNull
  public Object load_2(@Nullable Bitmap bitmap) {
    // Returns the same request as load(Bitmap) but typed as Object, so callers must cast it back
    // to GlideRequest before configuring it further.
    return this.load(bitmap);
  }

  @CheckResult
  @NonNull
  public Object load_3(@Nullable Drawable drawable) {
    return this.load(drawable);
  }

  @CheckResult
  @NonNull
  public Object load_4(@Nullable Uri uri) {
    return this.load(uri);
  }

  @CheckResult
  @NonNull
  public Object load_5(@Nullable File file) {
    return this.load(file);
  }

  @CheckResult
  @NonNull
  public Object load_6(@RawRes @DrawableRes @Nullable Integer resourceId) {
    // The boxed Integer parameter makes this call resolve to load(Integer) rather than
    // load(Object).
    return this.load(resourceId);
  }

  @CheckResult
  @NonNull
  public Object load_7(@Nullable Object model) {
    return this.load(model);
  }

  @CheckResult
  @NonNull
  public Object load_8(@Nullable String string) {
    return this.load(string);
  }

  @CheckResult
  @Deprecated
  public Object load_9(@Nullable URL url) {
    return this.load(url);
  }

  @CheckResult
  @NonNull
  public Object load_10(@Nullable byte[] model) {
    return this.load(model);
  }

  @NonNull
  @Override
  public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Unlike applyDefaultRequestOptions, this replaces the current defaults instead of merging
    // into them, and the new value is stored through setRequestOptions below.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // Ensures the stored defaults are a GlideOptions: a plain RequestOptions holding only a
    // placeholder becomes a fresh GlideOptions with that placeholder applied, while a GlideOptions
    // is stored unchanged.
    super.setRequestOptions(toSet instanceof GlideOptions ? toSet : (new GlideOptions()).apply(toSet));
  }
}
