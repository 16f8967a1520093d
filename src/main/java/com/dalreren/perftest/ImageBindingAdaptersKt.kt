/*
 * Data-binding adapters and helpers that load images into an ImageView through ImageLoader,
 * optionally asking the server for a resized copy. A resized request either carries a processing
 * query parameter or gets a _width_height suffix from buildResizedUrl. When a suffixed request
 * fails or returns no bitmap, the original URL goes into failedUrls and a plain load is posted to
 * the view; later binds of that URL skip resizing. failedUrls is shared by every caller and the
 * code here only ever adds to it, so a URL stays on the plain path once it fails.
 */
@file:JvmName("ImageBindingAdaptersKt")

package com.dalreren.perftest

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.imageloader.RequestListener
import com.heytap.store.platform.tools.SizeUtils

// URLs whose resized variant failed to load; these are loaded without resizing afterwards
private val failedUrls: HashSet<String> = HashSet()

@BindingAdapter(
    requireAll = false,
    value = ["android:bind_circle_url_to_image_view", "android:bind_place_holder_to_image_view", "android:bind_error_placeHolder_to_image_view"],
)
fun ImageView.bindCircleUrlToImageView(
    url: String?,
    placeHolder: Drawable?,
    errorPlaceHolder: Drawable?,
) {
    // Blank URLs return at once and leave the view showing whatever it already had.
    if (url.isNullOrBlank()) return
    when {
        url.isNotEmpty() && failedUrls.contains(url) -> {
            loadCircleImage(this, url, placeHolder, errorPlaceHolder)
        }
        // Resizing needs the view's measured pixel size; a view not yet laid out (width or height
        // 0) loads the full image instead.
        width > 0 && height > 0 -> {
            loadCircleResizedImage(this, url, placeHolder,errorPlaceHolder)
        }
        else -> {
            loadCircleImage(this, url, placeHolder,errorPlaceHolder)
        }
    }
}

@BindingAdapter(
    requireAll = false,
    value = ["android:bind_url_to_image_view", "android:bind_image_placeHolder", "android:bind_image_error_placeHolder", "android:bind_image_size"],
)
fun ImageView.bindUrlToImageView(
    url: String?,
    placeHolder: Drawable?,
    errorPlaceHolder: Drawable?,
    size: Size?,
) {
    when {
        // SVG URLs are checked first, so they are never resized, even when a size is given.
        url?.endsWith(".svg") == true -> loadImage(this, url, placeHolder,errorPlaceHolder)
        url?.isNotEmpty() == true && failedUrls.contains(url) -> loadImage(this, url, placeHolder,errorPlaceHolder)
        // size is read in dp and converted to pixels before it goes into the URL.
        size != null -> loadResizedImage(this, url, SizeUtils.dp2px(size.width), SizeUtils.dp2px(size.height), placeHolder, errorPlaceHolder)
        else -> loadImage(this, url, placeHolder, errorPlaceHolder)
    }
}

/**
 * Inserts _width_height before the first '.' anywhere in the string, e.g. "img/a.jpg" with 100 and
 * 200 gives "img/a_100_200.jpg"; when there is no '.', or the first one is at index 0, the suffix
 * is appended at the end; null gives "".
 */
fun buildResizedUrl(
    url: String?,
    width: Int,
    height: Int,
): String {
    url ?: return ""
    val index = url.indexOf('.')
    return if (index > 0) {
        "${url.subSequence(0, index)}_${width}_$height${url.subSequence(index, url.length)}"
    } else if (url.isNotEmpty()) {
        "${url}_${width}_$height"
    } else {
        url
    }
}

fun loadResizedImage(
    imageView: ImageView,
    url: String?,
    width: Int,
    height: Int,
    placeHolder: Drawable?,
    errorPlaceHolder: Drawable?,
) {
    if (url.isNullOrEmpty()) return
    // URLs under this prefix are resized through a query parameter (WebP, quality 90, filled to
    // width by height) and load with no listener, so their failures never reach failedUrls.
    if (url.startsWith("oneplus-statics-file/")) {
        val newUrl =
            Uri.parse(url).buildUpon().appendQueryParameter(
                "x-amz-process",
                "image/format,webp/quality,Q_90,image/resize,m_fill,w_$width,h_$height",
            ).build().toString()
        ImageLoader.load(newUrl)
            .failure(errorPlaceHolder)
            .placeholder(placeHolder)
            .into(imageView, null)
        return
    }
    ImageLoader.load(buildResizedUrl(url, width, height))
        .failure(errorPlaceHolder)
        .placeholder(placeHolder)
        .let {
            it.into(
                imageView,
                object : RequestListener {
                    // Records the original URL, not the resized one, so the bind adapters send it
                    // to loadImage next time; the retry is posted to the view's queue rather than
                    // run inside the callback.
                    override fun onFailure(throwable: Throwable?) {
                        failedUrls.add(url)
                        imageView.post {
                            loadImage(imageView, url, placeHolder, errorPlaceHolder)
                        }
                    }

                    override fun onReady(resource: Bitmap?) {
                        // A null bitmap goes down the same path as a load failure.
                        if (resource == null) {
                            onFailure(null)
                        } else {
                            imageView.setImageBitmap(resource)
                        }
                    }
                },
            )
        }
}

fun loadCircleImage(
    imageView: ImageView,
    url: String?,
    placeHolder: Drawable?,
    errorPlaceHolder: Drawable?,
) {
    // A null URL is passed on as an empty string; unlike loadImage, this has no Activity check and
    // no empty-URL check.
    ImageLoader.load(url ?: "")
        .failure(errorPlaceHolder)
        .placeholder(placeHolder)
        .asCircle()
        .let {
            it.into(imageView, null)
        }
}

fun loadCircleResizedImage(
    imageView: ImageView,
    url: String?,
    placeHolder: Drawable?,
    errorPlaceHolder: Drawable?,
) {
    // Uses the view's current pixel size; the circle bind adapter only calls this when both are
    // above zero.
    ImageLoader.load(buildResizedUrl(url, imageView.width, imageView.height))
        .failure(errorPlaceHolder)
        .placeholder(placeHolder)
        .asCircle()
        .let {
            it.into(
                imageView,
                object : RequestListener {
                    // Both a failure and a null bitmap mark the URL as failed and post a plain
                    // circular load of it.
                    override fun onFailure(throwable: Throwable?) {
                        failedUrls.add(url ?: "")
                        imageView.post {
                            loadCircleImage(imageView, url ?: "", placeHolder, errorPlaceHolder)
                        }
                    }

                    override fun onReady(resource: Bitmap?) {
                        if (resource == null) {
                            failedUrls.add(url ?: "")
                            imageView.post {
                                loadCircleImage(imageView, url ?: "", placeHolder, errorPlaceHolder)
                            }
                            return
                        }
                        imageView.setImageBitmap(resource)
                    }
                },
            )
        }
}

/**
 * 加载图片
 */
fun loadImage(
    imageView: ImageView,
    url: String?,
    placeHolder: Drawable?,
    errorPlaceHolder: Drawable?,
) {
    // Skips loading when the view's context is an Activity that is destroyed or finishing; any
    // other kind of context is not checked.
    if (imageView.context is Activity) {
        if ((imageView.context as Activity).isDestroyed) {
            return
        }
        if ((imageView.context as Activity).isFinishing) {
            return
        }
    }
    if (url.isNullOrEmpty()) return
    ImageLoader.load(url)
        .failure(errorPlaceHolder)
        .placeholder(placeHolder)
        .let {
            it.into(imageView)
        }
}
