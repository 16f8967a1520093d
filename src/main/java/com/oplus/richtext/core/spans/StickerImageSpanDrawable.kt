/*
 * Shows a sticker image inside rich text: it starts as a square placeholder and swaps in the real
 * image once it has loaded. Attaching to a TextView starts the load at once if the view is in a
 * window, or otherwise when an attach listener fires. The load runs in the view tree's lifecycle
 * scope and picks a decoder by the source's mime type. Bytes are read on the IO dispatcher, either
 * through the ContentResolver or from a file fetched by Glide. Animated results send their redraws
 * through a callback to the TextView, whose text is then set again so the span is laid out once
 * more.
 */
package com.oplus.richtext.core.spans

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.dalreren.perftest.AnimatedWebpDrawable
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.InputStreamLoader
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.StreamUtils
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.common.utils.mimeTypeFromName

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pl.droidsonroids.gif.GifDrawable

internal class StickerImageSpanDrawable(
    val source: String,
    placeholderDrawable: Drawable?,
    stickerSizePx: Int,
) : DrawableWrapper(placeholderDrawable) {

    /**
     * Set only after a load coroutine finishes, so a later attach restarts any animation instead
     * of loading again.
     */
    private var isLoaded = false
    /**
     * The running load; it is cancelled before a new load starts and on detach, so at most one
     * load is active.
     */
    private var loadJob: Job? = null

    /**
     * Set by attachToTextView and cleared by detach; the load result and DrawableCallback reach
     * the view only through this field.
     */
    private var textView: TextView? = null

    init {
        // The bounds are a square of stickerSizePx, e.g. 48 gives Rect(0, 0, 48, 48); no code here
        // changes them after the image loads.
        bounds = Rect(0, 0, stickerSizePx, stickerSizePx)
    }

    /**
     * Called only on API 28 and above; any exception while opening or decoding is logged and gives
     * null.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private suspend fun generateDrawableApi28(context: Context): Drawable? = withContext(DispatcherProvider.io()) {
        try {
            Drawable.createFromStream(openDrawableInputStream(context), null)
        } catch (e: Exception) {
            Logger2.error(TAG, "Generate drawable with Api28 error.", e)
            null
        }
    }

    /**
     * Decodes a static bitmap; used for every mime type other than webp and gif.
     */
    private suspend fun generateGeneralDrawable(res: Resources, context: Context): BitmapDrawable =
        withContext(DispatcherProvider.io()) {
            val itStream = openDrawableInputStream(context)
            val bmp = itStream.use { BitmapFactory.decodeStream(it) }
            BitmapDrawable(res, bmp)
        }

    /**
     * The whole stream is read into a byte array before the GifDrawable is built; a null stream
     * gives null.
     */
    private suspend fun generateGifDrawable(context: Context): GifDrawable? = withContext(DispatcherProvider.io()) {
        openDrawableInputStream(context)?.use { inputStream ->
            GifDrawable(StreamUtils.readBytes(inputStream)).also {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    Logger2.error("generateGifDrawable", null, e)
                }
            }
        }
    }

    /**
     * On API 28 and above the platform decoder handles webp; below that the bytes are buffered in
     * memory and handed to AnimatedWebpDrawable through InputStreamProvider.
     */
    private suspend fun generateWebpDrawable(context: Context): Drawable? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            generateDrawableApi28(context)
        } else {
            withContext(DispatcherProvider.io()) { openDrawableInputStream(context)?.use { inputStream -> AnimatedWebpDrawable(InputStreamProvider(ByteArrayInputStream(StreamUtils.readBytes(inputStream)))) } }
        }
    }

    /**
     * Content, android.resource and file URIs go to the ContentResolver; any other scheme, or
     * none, goes to Glide.
     */
    private fun isLocalScheme(uri: String): Boolean {
        val mUri = Uri.parse(uri)
        return mUri.scheme in arrayOf(
            ContentResolver.SCHEME_CONTENT,
            ContentResolver.SCHEME_ANDROID_RESOURCE,
            ContentResolver.SCHEME_FILE,
        )
    }

    /**
     * If the view has no lifecycle owner, nothing is launched and loadJob becomes null.
     */
    private fun loadStickerImage(textView: TextView) {
        loadJob?.cancel()
        val lifecycleScope = ViewTreeLifecycleOwner.get(textView)?.lifecycleScope
        loadJob = lifecycleScope?.launch {
            // The decoder is chosen by mime type, e.g. a source typed image/gif goes to
            // generateGifDrawable.
            val drawable = when (source.mimeTypeFromName()) {
                "image/webp" -> generateWebpDrawable(textView.context)

                "image/gif" -> generateGifDrawable(textView.context)

                else -> generateGeneralDrawable(textView.resources, textView.context)
            }
            // The animation starts before the swap, so DrawableCallback is already installed when
            // frames begin.
            if (drawable is Animatable) {
                startAnimatable(drawable)
            }
            setDrawable(drawable)
            isLoaded = true
            // This reads the field, not the parameter, so a detach during loading skips the
            // refresh.
            this@StickerImageSpanDrawable.textView?.let {
                it.refreshText()
                it.postInvalidate()
            }
        }
    }

    /**
     * A file of 5242880 bytes or more, or any failure while fetching it, gives null instead of a
     * stream.
     */
    private suspend fun openDrawableInputStream(context: Context): InputStream? = withContext(DispatcherProvider.io()) {
        if (isLocalScheme(source)) {
            context.contentResolver.openInputStream(Uri.parse(source))
        } else {
            val future = Glide.with(context).d().load(source).V0()
            var inputStream: FileInputStream? = null
            try {
                val imageFile = future.get() as File
                // 图片大于指定的尺寸直接忽略
                inputStream = if (imageFile.length() < 5242880L) {
                    imageFile.inputStream()
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            inputStream
        }
    }

    /**
     * Setting the text again makes its spans measure once more with the new drawable. The
     * selection is saved first and clamped afterwards, e.g. a saved 10..10 with length 8 becomes
     * 8..8, and 0..0 in non-empty text moves the caret to the end.
     */
    private fun TextView.refreshText() {
        try {
            var start = selectionStart
            var end = selectionEnd

            val sportText = text
            text = sportText

            if (this is EditText) {
                val len = length()
                if (start > len) {
                    start = len
                }
                if (end > len) {
                    end = len
                }
                if (start == 0 && end == 0 && len > 0) {
                    start = len
                    end = len
                }
                setSelection(start, end)
            }
        } catch (e: Exception) {
            // On any failure, an EditText's caret is moved to the end.
            Logger2.log(TAG, "error")
            if (this is EditText) {
                setSelection(length())
            }
        }
    }

    /**
     * Installs DrawableCallback as this wrapper's callback so that frame redraws reach the
     * TextView.
     */
    private fun startAnimatable(animatable: Animatable) {
        callback = DrawableCallback()
        animatable.start()
    }

    /**
     * If the image is already loaded, only its animation restarts; otherwise loading is started or
     * deferred.
     */
    fun attachToTextView(textView: TextView) {
        this.textView = textView
        if (isLoaded) {
            (drawable as? Animatable)?.let { startAnimatable(it) }
        } else {
            try {
                if (!textView.isAttachedToWindow) {
                    // The listener removes itself on the first attach, so the load starts only
                    // once.
                    textView.addOnAttachStateChangeListener(AttachStateListener(textView, this, textView))
                } else {
                    loadStickerImage(textView)
                }
            } catch (e: Exception) {
                Logger2.error(TAG, "Load drawable error.", e)
                AnalyticsHelper.recordException(e)
            }
        }
    }

    /**
     * Undoes attachToTextView; attaching again reloads only if the first load had not finished.
     */
    fun detach() {
        loadJob?.cancel()
        loadJob = null
        (drawable as? Animatable)?.stop()
        callback = null
        textView = null
    }

    /**
     * attachToTextView passes the same TextView as both view and textView.
     */
    private class AttachStateListener(private val view: View, private val drawable: StickerImageSpanDrawable, private val textView: TextView) :
        View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            view.removeOnAttachStateChangeListener(this)
            drawable.loadStickerImage(textView)
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    /**
     * Returns the same buffered stream on every call.
     */
    private class InputStreamProvider(val inputStream: InputStream) : InputStreamLoader() {
        override fun openStream(): InputStream {
            return inputStream
        }
    }

    /**
     * Forwards to whichever TextView is current; after detach these calls do nothing.
     */
    private inner class DrawableCallback : Drawable.Callback {

        override fun invalidateDrawable(who: Drawable) {
            textView?.invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            textView?.scheduleDrawable(who, what, `when`)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            textView?.unscheduleDrawable(who, what)
        }
    }

    companion object {
        private const val TAG = "StickerImageSpanDrawable"
    }
}
