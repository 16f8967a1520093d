package com.oplus.community.common.ui.glide

import android.net.Uri
import com.dalreren.perftest.BaseUrlLoader
import com.dalreren.perftest.DecodeOptions
import com.dalreren.perftest.HostInterceptor
import com.dalreren.perftest.ImageCacheUtils
import com.dalreren.perftest.ImageUrl
import com.dalreren.perftest.ModelCache
import com.dalreren.perftest.ModelLoader
import com.dalreren.perftest.ModelLoaderFactory
import com.dalreren.perftest.MultiModelLoaderFactory
import com.oplus.community.model.entity.AttachmentInfoDTO
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * A [ModelLoader] for [AttachmentInfoDTO], which builds the URL
 * based on the target image dimensions.
 */
class AttachmentUrlLoader(
    private val client: OkHttpClient?,
    concreteLoader: ModelLoader<ImageUrl, InputStream>,
    modelCache: ModelCache<AttachmentInfoDTO, ImageUrl>
) : BaseUrlLoader<AttachmentInfoDTO>(concreteLoader, modelCache) {

    /**
     * This has a side effect: every HostInterceptor on the client is pointed at the host of this
     * model's URL.
     */
    override fun handles(model: AttachmentInfoDTO): Boolean {
        model.url()?.let { Uri.parse(it) }?.host?.let { host ->
            client?.interceptors?.filterIsInstance<HostInterceptor>()?.forEach {
                it.updateHost(host)
            }
        }
        // Models without a URL are turned down, so Glide moves on to another loader or reports a
        // failure.
        return model.url() != null
    }

    override fun getUrl(
        model: AttachmentInfoDTO,
        width: Int,
        height: Int,
        options: DecodeOptions?
    ): String {
        // GIF图直接使用原始图
        if (model.url()?.endsWith(".gif") == true) {
            // A GIF is loaded from its full URL, which keeps its animation, instead of from a
            // sized version.
            return model.url() ?: ""
        }
        // Each sized URL is passed to ImageCacheUtils.trackUrl before it is returned.
        return model.sizedUrl(width, height).also {
            ImageCacheUtils.trackUrl(it)
        }
    }

    override fun getAlternateUrls(
        model: AttachmentInfoDTO,
        width: Int,
        height: Int,
        options: DecodeOptions?
    ): List<String> {
        // These URLs are handed to the base loader together with the main URL built for the same
        // width and height.
        return model.alternateUrls(width, height)
    }

    /**
     * A null client is allowed; then handles skips the host updates.
     */
    class AttachmentLoaderFactory(private val client: OkHttpClient?) : ModelLoaderFactory<AttachmentInfoDTO, InputStream> {

        /**
         * 缓存每个附件对应的URL模型
         */
        private val modelCache = ModelCache<AttachmentInfoDTO, ImageUrl>(512L)

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AttachmentInfoDTO, InputStream> {
            return AttachmentUrlLoader(
                client,
                multiFactory.build(ImageUrl::class.java, InputStream::class.java),
                modelCache
            )
        }

        override fun teardown() {
            // no op
        }
    }
}
