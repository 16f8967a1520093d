/*
 * Loads images through Glide behind the ImageEngine contract. loadUri picks one of three paths: an
 * SVG request decoded as a PictureDrawable, a two-step request that first decodes a bitmap into a
 * WrapViewTarget and then loads again into the view, or a plain bitmap request into the ImageView.
 * Failures go to the per-call RequestListener, and when isNeedListenerError is true also to
 * ImageLoader.listener(). The cache helpers use the application context from ContextGetterUtils,
 * and isDownloaded and getCacheFile block on a submitted request.
 */
package com.heytap.store.platform.imageloader

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.heytap.store.base.core.svg.SvgRequestListener
import com.heytap.store.base.core.svg.SvgSoftwareLayerSetter
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.heytap.store.platform.tools.ContextGetterUtils
import java.io.File
import java.util.concurrent.ExecutionException

class GlideEngine : ImageEngine {
    /**
     * When true, loadUri logs each Uri under the tag GlideEngine.
     */
    private var debug = false
    /**
     * The disk cache configuration passed in by ImageFactory.init is not used by this engine.
     */
    override fun init(diskCacheConfig: DiskCacheConfig?) {
    }

    @SuppressLint("CheckResult")
    override fun loadUri(
        uri: Uri,
        imageView: ImageView,
        options: Options?,
        listener: RequestListener?,
        isNeedListenerError: Boolean
    ) {
        if (debug) {
            Log.d("GlideEngine", "Uri:$uri")
        }
        // The match is a substring test on the whole Uri string, so ".svg" in a query such as
        // "a.png?x=.svg" also picks this path; options are not applied here.
        if (uri.toString().contains(".svg")) {
            Glide.with(imageView)
                .`as`(PictureDrawable::class.java)
                .listener(
                    SvgSoftwareLayerSetter(object : SvgRequestListener {
                        override fun onFailure(throwable: Throwable?) {
                            if(isNeedListenerError){
                                ImageLoader.listener()?.onFailure(throwable,uri.toString())
                            }
                            listener ?: return
                            listener.onFailure(throwable)
                        }

                        // Only the global listener learns of success, and the per-call
                        // RequestListener gets no onReady on the SVG path.
                        override fun onReady(resource: PictureDrawable) {
                            if(isNeedListenerError){
                                ImageLoader.listener()?.onSvgReady(resource)
                            }
                        }

                    })
                )
                .load(uri.toString())
                .into(imageView)
        } else {
            val target: WrapViewTarget?
            var glideOptions: RequestOptions? = null
            // With null options no RequestOptions are built, and the plain request below runs
            // without them.
            if (options != null) {
                glideOptions = RequestOptions()
                // A value of -1 means unset. Each later placeholder call replaces the earlier one,
                // so placeholderDrawable beats placeholderColorResId, which beats
                // placeholderResId.
                if (options.placeholderResId != -1) {
                    glideOptions.placeholder(options.placeholderResId)
                }
                if (options.placeholderColorResId != -1) {
                    // The color is resolved from the application's resources, not from the view's
                    // context.
                    glideOptions.placeholder(
                        ColorDrawable(
                            ContextGetterUtils.getApp().resources
                                .getColor(options.placeholderColorResId)
                        )
                    )
                }
                if (options.placeholderDrawable != null) {
                    glideOptions.placeholder(options.placeholderDrawable)
                }
                // As with placeholders, failureDrawable replaces failureResId when both are set.
                if (options.failureResId != -1) {
                    glideOptions.error(options.failureResId)
                }
                if (options.failureDrawable != null) {
                    glideOptions.error(options.failureDrawable)
                }
                var scaleType: BitmapTransformation? = null
                // Scale types other than these three, such as FIT_XY, add no scale transformation.
                when (options.scaleType) {
                    ImageView.ScaleType.FIT_CENTER -> scaleType = FitCenter()
                    ImageView.ScaleType.CENTER_INSIDE -> scaleType = CenterInside()
                    ImageView.ScaleType.CENTER_CROP -> scaleType = CenterCrop()
                    else -> {}
                }
                var round: BitmapTransformation? = null
                if (options.roundParams != null) {
                    if (options.roundParams!!.isRoundAsCircle) {
                        round = CircleCrop()
                    }
                    // When both isRoundAsCircle and cornersRadii are set, the corner radii replace
                    // the circle crop.
                    if (options.roundParams!!.cornersRadii != null) {
                        // cornersRadii needs at least four values, taken as top-left, top-right,
                        // bottom-right and bottom-left.
                        round = GranularRoundedCorners(options.roundParams!!.cornersRadii!![0],
                            options.roundParams!!.cornersRadii!![1],
                            options.roundParams!!.cornersRadii!![2],
                            options.roundParams!!.cornersRadii!![3])
                    }
                }
                // transforms runs in order, so the corners are cut from the already scaled bitmap,
                // whereas a single transform call keeps only one of them.
                if (round != null && scaleType != null) {
                    glideOptions.transforms(scaleType, round)
                } else if (round != null) {
                    glideOptions.transform(round)
                } else if (scaleType != null) {
                    glideOptions.transform(scaleType)
                }
                val resizeOptions = options.resizeOptions
                val resizeType = resizeOptions?.wrapType
                // FIXED_RESIZE fixes the decode size and then uses the plain request. FIXED_HEIGHT
                // and FIXED_WIDTH pass false or true to a WrapViewTarget. Any other value,
                // including missing resizeOptions, also takes the plain request.
                target = if (resizeType == ResizeOptions.FIXED_RESIZE) {
                    glideOptions.override(options.resizeOptions!!.width ,options.resizeOptions!!.height)
                    null
                } else if (resizeType == ResizeOptions.FIXED_HEIGHT) {
                    WrapViewTarget(false, imageView)
                } else if (resizeType == ResizeOptions.FIXED_WIDTH) {
                    WrapViewTarget(true, imageView)
                } else {
                    null
                }
                if (target != null) {
                    Glide.with(imageView)
                        .asBitmap()
                        .load(uri)
                        .format(options.decodeFormat)
                        .apply(glideOptions)
                        .listener(object : com.bumptech.glide.request.RequestListener<Bitmap> {//不带限制大小
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean,
                            ): Boolean {
                                // Returning false lets Glide go on to its own failure handling,
                                // such as showing the error drawable.
                                listener?.onFailure(e)
                                if(isNeedListenerError){
                                    ImageLoader.listener()?.onFailure(e,uri.toString())
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean,
                            ): Boolean {
                                if(isNeedListenerError){
                                    ImageLoader.listener()?.onBitmapReady(resource)
                                }
                                listener?.onReady(resource)
                                // The view does not get its image from the bitmap sent to the
                                // target. It comes from this second load of the same uri with the
                                // same options, which has no listener and no decodeFormat, so its
                                // failure goes unreported.
                                Glide.with(imageView)
                                    .load(uri)
                                    .apply(glideOptions)
                                    .into(imageView)
                                return false
                            }
                        })
                        .into(target)
                    // Returning here skips the plain request below.
                    return
                }
            }
            // Reached when options is null or when no WrapViewTarget was chosen; glideOptions may
            // then be null.
            val requestBuilder = Glide.with(imageView)
                .asBitmap()
                .listener(
                    object : com.bumptech.glide.request.RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            listener?.onFailure(e)
                            if(isNeedListenerError){
                                ImageLoader.listener()?.onFailure(e,uri.toString())
                            }
                            return false
                        }

                        override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>?,
                                dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Here the per-call listener hears of success before the global one,
                            // the reverse of the two-step path.
                            listener?.onReady(resource)
                            if(isNeedListenerError){
                                ImageLoader.listener()?.onBitmapReady(resource)
                            }
                            return false
                        }
                    })
                .load(uri)
            if (glideOptions != null) {
                requestBuilder.apply(glideOptions)
            }
            requestBuilder.into(imageView)
        }
    }

    override fun downloadOnly(url: String, listener: DownloadListener?) {
        // The request is bound to the application context, not a view, and preload fetches into
        // Glide's cache; on success the listener receives the cached File.
        Glide.with(ContextGetterUtils.getApp())
            .asFile()
            .load(url)
            .listener(object : com.bumptech.glide.request.RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean,
                ): Boolean {
                    listener?.onFailure(e)
                    return false
                }

                override fun onResourceReady(
                                resource: File,
                                model: Any,
                                target: Target<File>?,
                                dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    listener?.onReady(resource)
                    return false
                }
            })
            .preload()
    }

    override fun clearMemory() {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(ContextGetterUtils.getApp())?.clearMemory()
    }

    override fun clearCache() {
        // Glide requires clearDiskCache to run on a background thread.
        Glide.get(ContextGetterUtils.getApp())?.clearDiskCache()
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun isDownloaded(url: String?): Boolean {
        // Blocks the calling thread, so it must not be called on the main thread; only the cache
        // is checked, and a miss returns false.
        return try {
            Glide.with(ContextGetterUtils.getApp()).asFile().load(url)
                .onlyRetrieveFromCache(true).submit(100, 100).get() != null
        } catch (e: ExecutionException) {
            // A cache miss surfaces as ExecutionException and becomes false, while
            // InterruptedException still propagates.
            false
        }
    }

    /**
     * Always 0, since this engine tracks no cache size.
     */
    override fun getSize(): Long {
        return 0
    }

    /**
     * Always 0, since this engine tracks no entry count.
     */
    override fun getCount(): Long {
        return 0
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun getCacheFile(url: String?): File? {
        // Blocks the caller and is not cache-only, so a miss starts a download; a failed load
        // throws ExecutionException to the caller.
        return Glide.with(ContextGetterUtils.getApp()).asFile().load(url).submit(100, 100).get()
    }

    /**
     * No entry is removed, so the call has no effect.
     */
    override fun remove(url: String?) {

    }
}
