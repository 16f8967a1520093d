package com.oplus.community.common.ui.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule
import com.dalreren.perftest.HttpClientProvider
import com.oplus.community.model.entity.AttachmentInfoDTO
import java.io.InputStream

/**
 * A Glide library module that registers Orbit's custom URL loaders.
 */
class OrbitLibraryGlideModule : LibraryGlideModule() {

    /**
     * Registers custom [ModelLoader] components for handling Orbit-specific image sources.
     *
     * @param context The application context.
     * @param glide The [Glide] instance.
     * @param registry The [Registry] to which components are added.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // One client serves both loaders, so they share its interceptors and connection pool.
        val client = HttpClientProvider.obtainClient()

        // Register the OkHttpUrlLoader with the shared OkHttpClient.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))

        // Register our custom loader for AttachmentInfoDTO, which picks the URL by target size.
        registry.append(
            AttachmentInfoDTO::class.java,
            InputStream::class.java,
            AttachmentUrlLoader.AttachmentLoaderFactory(client)
        )
    }

    private companion object
}
