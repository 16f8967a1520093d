/*
 * Shows a placeholder, then in a coroutine started at construction loads an animated emoticon from
 * the app assets at emoticons/<type>/<id> and swaps it in as the wrapped drawable. On API 28 and
 * newer the framework decoder reads the asset on the I/O dispatcher. Older versions build a
 * WebpDrawable from an AssetLoader. Both paths start the animation where possible, replace the
 * wrapped drawable and notify the LoadCallback on the main dispatcher. Failures are only logged.
 */
package com.oplus.richtext.core.drawable

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.os.Build
import androidx.annotation.RequiresApi
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.AssetLoader
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.WebpDrawable
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmoticonDrawable(placeHolder: Drawable, private val type: String, private val id: String) :
    DrawableWrapper(placeHolder) {
    /**
     * Read once, after the swap; a callback registered later than that point is never invoked.
     */
    private var loadedCallback: LoadCallback? = null
    private val TAG: String = "EmoticonsDrawable"

    init {
        AppEnvironment.getInstance().mainScope.launch(DispatcherProvider.main()) {
            // API 28+ can decode the animated assets with the framework decoder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                loadByFramework()
            } else {
                loadByAWebp()
            }
        }

    }

    private suspend fun loadByAWebp() {
        try {
            // For example, type "a" and id "7" give emoticons/a/7.webp; this path has no GIF
            // fallback.
            val fileName = "emoticons/$type/$id.webp"
            val assetLoader = AssetLoader(AppEnvironment.getInstance().realApplication, fileName)
            val drawable = WebpDrawable(assetLoader)
            withContext(DispatcherProvider.main()) {
                drawable.start()
                this@EmoticonDrawable.setDrawable(drawable)
                loadedCallback?.onLoaded()
            }
        } catch (ex: Exception) {
            Logger2.d(TAG, null, ex)
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private suspend fun loadByFramework() {
        try {
            val basePath = "emoticons/${type}/${id}"
            // Try the WebP asset first, then the GIF one if the WebP can't be decoded
            val drawable: Drawable? = withContext(DispatcherProvider.io()) {
                decodeAsset("${basePath}.webp") ?: decodeAsset("${basePath}.gif")
            }
            withContext(DispatcherProvider.main()) {
                // Non-animated results from the decoder are shown without starting anything.
                if (drawable is AnimatedImageDrawable) {
                    drawable.start()
                }
                this@EmoticonDrawable.setDrawable(drawable)
                loadedCallback?.onLoaded()
            }
        } catch (ex: Exception) {
            // If showing the decoded drawable fails, the placeholder stays.
            Logger2.d(TAG, null, ex)
        }
    }

    // The stream stays open: an animated result keeps reading its frames from it.
    private fun decodeAsset(path: String): Drawable? =
        try {
            Drawable.createFromStream(AppEnvironment.getInstance().realApplication.assets.open(path), null)
        } catch (ex: IOException) {
            // An IOException, such as a missing asset, yields null so the caller falls through to
            // the .gif path.
            null
        }

    /**
     * Only one callback is kept; a new one replaces the earlier one.
     */
    fun setLoadedCallback(callback: EmoticonDrawable.LoadCallback) {
        this.loadedCallback = callback
    }


    interface LoadCallback {
        fun onLoaded()
    }
}
