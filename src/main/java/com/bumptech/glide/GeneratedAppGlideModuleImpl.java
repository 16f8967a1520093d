package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.oplus.community.common.ui.glide.OrbitLibraryGlideModule;
import com.oplus.community.glide.OrbitAppGlideModule;

/**
 * What Glide's annotation processor generates for the program's @GlideModule OrbitAppGlideModule
 * (no annotation processor runs in this build): Glide finds it by this name and runs the
 * application module with the library module that registers the program's loaders
 * (OrbitLibraryGlideModule: OkHttpUrlLoader for URLs, AttachmentUrlLoader for attachments).
 * okhttp3-integration's own OkHttpLibraryGlideModule is not run: it registers the same URL loader,
 * which OrbitLibraryGlideModule replaces with one on the program's client.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final OrbitAppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new OrbitAppGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    new OrbitLibraryGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }
}
