package com.heytap.store.base.core.widget.resources

import android.app.Application
import android.net.Uri
import android.widget.ImageView
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.heytap.store.platform.imageloader.DiskCacheConfig
import com.heytap.store.platform.imageloader.DownloadListener
import com.heytap.store.platform.imageloader.ImageEngine
import com.heytap.store.platform.imageloader.Options
import com.heytap.store.platform.imageloader.RequestListener
import java.io.File

/**
 * An image engine on Coil. GIF and SVG decoding need Coil's gif and svg artifacts, which the build
 * does not have, so [supportGif] and [supportSvg] are kept but such images decode as plain bitmaps
 * (a GIF's first frame) or fail.
 */
class CoilImageEngine private constructor(
    private val application: Application,
    val supportGif: Boolean,
    val supportSvg: Boolean
) : ImageEngine {

    private val loader: ImageLoader by lazy { ImageLoader.Builder(application).build() }

    class Builder(private val application: Application) {
        private var gif = false
        private var svg = false

        fun supportGif(support: Boolean) = apply { gif = support }

        fun supportSvg(support: Boolean) = apply { svg = support }

        fun build(): CoilImageEngine = CoilImageEngine(application, gif, svg)
    }

    override fun init(diskCacheConfig: DiskCacheConfig?) = Unit

    override fun loadUri(uri: Uri, imageView: ImageView, options: Options?, listener: RequestListener?, isNeedListenerError: Boolean) {
        val request = ImageRequest.Builder(application).data(uri).target(imageView).apply {
            options?.let { o ->
                if (o.placeholderResId != -1) placeholder(o.placeholderResId)
                o.placeholderDrawable?.let { placeholder(it) }
                if (o.failureResId != -1) error(o.failureResId)
                o.failureDrawable?.let { error(it) }
                val round = o.roundParams
                if (round?.isRoundAsCircle == true) {
                    transformations(CircleCropTransformation())
                } else round?.cornersRadii?.let { r -> transformations(RoundedCornersTransformation(r[0], r[1], r[2], r[3])) }
            }
            listener(
                onSuccess = { _, result: SuccessResult -> listener?.onReady((result.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap) },
                onError = { _, result: ErrorResult -> listener?.onFailure(result.throwable) }
            )
        }.build()
        loader.enqueue(request)
    }

    override fun downloadOnly(url: String, listener: DownloadListener?) {
        loader.enqueue(ImageRequest.Builder(application).data(url).listener(
            onSuccess = { _, _ -> listener?.onReady(getCacheFile(url)) },
            onError = { _, result -> listener?.onFailure(result.throwable) }
        ).build())
    }

    override fun clearMemory() {
        loader.memoryCache?.clear()
    }

    override fun clearCache() {
        loader.diskCache?.clear()
    }

    override fun isDownloaded(url: String?): Boolean = getCacheFile(url) != null

    override fun getSize(): Long = loader.diskCache?.size ?: 0

    override fun getCount(): Long = 0

    override fun getCacheFile(url: String?): File? {
        url ?: return null
        return loader.diskCache?.openSnapshot(url)?.use { it.data.toFile() }
    }

    override fun remove(url: String?) {
        url?.let { loader.diskCache?.remove(it) }
    }
}
