package com.heytap.store.platform.imageloader

import android.content.Context
import android.net.Uri

/**
 * The store SDK's image loading: [load] makes a request ([Options]) that the configured engine
 * (Glide unless the host set another through ImageFactory) carries out.
 */
object ImageLoader {

    @Volatile
    private var listener: ImageLoaderListener? = null

    /** Uses Glide when the host set no engine. */
    @JvmStatic
    fun init(context: Context) {
        if (ImageFactory.config == null) ImageFactory.init(ImageLoaderConfig(null, GlideEngine()))
    }

    @JvmStatic
    fun load(url: String): Options = Options(Uri.parse(url))

    /** The listener that hears every load's result, for reporting. */
    @JvmStatic
    fun listener(): ImageLoaderListener? = listener

    @JvmStatic
    fun setListener(listener: ImageLoaderListener?) {
        this.listener = listener
    }

    internal fun engine(): ImageEngine {
        if (ImageFactory.config == null) ImageFactory.init(ImageLoaderConfig(null, GlideEngine()))
        return ImageFactory.config!!.imageEngine
    }
}
