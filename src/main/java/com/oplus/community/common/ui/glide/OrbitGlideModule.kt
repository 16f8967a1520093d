package com.oplus.community.common.ui.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import com.dalreren.perftest.HttpClientProvider
import com.oplus.community.model.entity.AttachmentInfoDTO
import java.io.InputStream

/**
 * A Glide module that registers Orbit's custom URL loaders.
 * 已废弃： Use [OrbitLibraryGlideModule] instead.
 */
@Deprecated(
    message = "OrbitGlideModule is deprecated, use 'OrbitLibraryGlideModule' instead.",
    replaceWith = ReplaceWith("OrbitLibraryGlideModule")
)
/**
 * Glide uses this module only when it is declared in the manifest. It registers only the
 * attachment loader; OrbitLibraryGlideModule also registers the ImageUrl loader.
 */
class OrbitGlideModule : GlideModule {

    /**
     * No builder options are changed, so Glide's defaults apply.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    /**
     * Registers custom [ModelLoader] components for handling Orbit-specific image sources.
     *
     * @param context The application context.
     * @param glide The [Glide] instance.
     * @param registry The [Registry] to which components are added.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The attachment loader shares the client from HttpClientProvider, so host updates made by
        // its interceptors reach this client.
        val client = HttpClientProvider.obtainClient()

        // Register the factory for attachment models.
        registry.replace(
            AttachmentInfoDTO::class.java,
            InputStream::class.java,
            AttachmentUrlLoader.AttachmentLoaderFactory(client)
        )
    }

    companion object
}
