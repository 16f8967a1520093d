/*
 * Lets Glide load AttachmentInfoDTO models. The factory gives each loader it builds the same
 * OkHttp client and the same ModelCache of GlideUrls. Each loader turns a model and a target size
 * into a URL, and the wrapped GlideUrl loader fetches that URL. Glide calls handles first, which
 * registers the model's host with the client's header interceptors. getUrl then picks the original
 * or the scaled URL, and getAlternateUrls adds further URLs that BaseGlideUrlLoader uses as
 * alternate cache keys.
 */
package com.oplus.community.common.ui.glide

import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.dalreren.perftest.ImageCacheUtils
import com.oplus.community.common.net.interceptor.OPRequestHeaderInterceptor
import com.oplus.community.model.entity.AttachmentInfoDTO
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * A [ModelLoader] for [AttachmentInfoDTO], which builds the URL
 * based on the target image dimensions.
 */
class AttachmentUrlLoader(
    private val client: OkHttpClient?,
    concreteLoader: ModelLoader<GlideUrl, InputStream>,
    modelCache: ModelCache<AttachmentInfoDTO, GlideUrl>
) : BaseGlideUrlLoader<AttachmentInfoDTO>(concreteLoader, modelCache) {

    /**
     * This has a side effect: every OPRequestHeaderInterceptor on the client is pointed at the host of this
     * model's URL.
     */
    override fun handles(model: AttachmentInfoDTO): Boolean {
        // Nothing is registered when the URL is null, when it has no host, or when the client is
        // null.
        model.getUrl()?.let { Uri.parse(it) }?.host?.let { host ->
            client?.interceptors?.filterIsInstance<OPRequestHeaderInterceptor>()?.forEach {
                it.addHost(host)
            }
        }
        // A model without a URL is refused, so Glide tries other loaders or fails the load.
        return model.getUrl() != null
    }

    /**
     * The check below is case-sensitive, so a URL ending in ".GIF" takes the scaled path.
     */
    override fun getUrl(
        model: AttachmentInfoDTO,
        width: Int,
        height: Int,
        options: Options?
    ): String {
        // GIF图直接使用原始图
        if (model.getUrl()?.endsWith(".gif") == true) {
            return model.getUrl() ?: ""
        }
        // Only scaled URLs are passed to trackUrl; GIF URLs returned above never are.
        return model.getScaledUrl(width, height).also {
            ImageCacheUtils.trackUrl(it)
        }
    }

    override fun getAlternateUrls(
        model: AttachmentInfoDTO,
        width: Int,
        height: Int,
        options: Options?
    ): List<String> {
        // The same width and height are passed through, so the alternates match the size used for
        // the primary URL.
        return model.getImageUrls(width, height)
    }

    class AttachmentLoaderFactory(private val client: OkHttpClient?) : ModelLoaderFactory<AttachmentInfoDTO, InputStream> {

        /**
         * 缓存每个附件对应的URL模型
         */
        private val modelCache = ModelCache<AttachmentInfoDTO, GlideUrl>(512L)

        /**
         * Each call builds a new loader, but every loader from one factory shares its modelCache
         * of up to 512 entries.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AttachmentInfoDTO, InputStream> {
            return AttachmentUrlLoader(
                client,
                multiFactory.build(GlideUrl::class.java, InputStream::class.java),
                modelCache
            )
        }

        /**
         * The shared modelCache is not cleared here.
         */
        override fun teardown() {
            // no op
        }
    }
}
