/*
 * Supplies Glide's request-manager retriever with a factory whose build method returns the app's
 * GlideRequests subclass, so every RequestManager it builds is that subclass.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belvinia.base.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Makes every request manager a GlideRequests.
 *
 * <p>Generated from the app's {@link com.bumptech.glide.annotation.GlideModule}.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // Each call makes a new instance from the same four arguments, in the same order.
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
