package com.oplus.community.common.ui.glide

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 * A [ModelLoader] for loading images from an [GlideUrl] through an OkHttp [Call.Factory].
 *
 * @param clientFactory The [Call.Factory] to use for fetching images.
 */
class OkHttpUrlLoader(
    private val clientFactory: Call.Factory
) : ModelLoader<GlideUrl, InputStream> {

    /**
     * Width, height and options are ignored, so the same request is made at every target size.
     */
    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The model itself is the cache key, so equal GlideUrl values share cached data.
        return ModelLoader.LoadData(
            model,
            OkHttpStreamFetcher(clientFactory, model)
        )
    }

    /**
     * Every GlideUrl is accepted; failures only show up later, when the fetch runs.
     */
    override fun handles(model: GlideUrl): Boolean = true

    /**
     * Factory for [OkHttpUrlLoader].
     *
     * @param client The [Call.Factory] to be used. If not provided, a shared client is created.
     */
    class Factory(
        private val client: Call.Factory? = getOrCreateSharedClient()
    ) : ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * A null client falls back to the shared client, so build never returns a loader without a
         * call factory.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return OkHttpUrlLoader(client ?: getOrCreateSharedClient())
        }

        /**
         * Nothing is closed here because the client may still be used by other loaders or
         * factories.
         */
        override fun teardown() {
            // No-op. The shared client is managed globally.
        }

        // A private companion object to manage the creation and caching of a shared OkHttpClient.
        private companion object {
            // A shared instance of the OkHttpClient factory.
            @Volatile
            private var sharedClient: Call.Factory? = null

            /**
             * Double-checked locking on the volatile field creates at most one OkHttpClient, even
             * when several threads ask for it at the same time.
             */
            private fun getOrCreateSharedClient(): Call.Factory {
                return sharedClient ?: synchronized(Factory::class.java) {
                    sharedClient ?: OkHttpClient().also {
                        sharedClient = it
                    }
                }
            }
        }
    }
}
