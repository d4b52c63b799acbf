package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belvinia.base.BaseGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's entry into the app's module (com.belvinia.base.BaseGlideModule): Glide loads this
 * class by name and takes its GlideRequests factory, which GlideApp relies on.
 *
 * <p>Generated from the app's {@link com.bumptech.glide.annotation.GlideModule}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final BaseGlideModule appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new BaseGlideModule();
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

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
