/*
 * Keeps one process-wide image loader built from a Builder, forwarding every ImageEngine call to
 * the builder's engine and exposing its placeholder drawables. init must run before get, which
 * throws IllegalStateException otherwise; calling init again replaces the stored instance.
 */
package com.heytap.store.base.core.widget

import android.graphics.drawable.Drawable
import com.heytap.store.platform.imageloader.ImageEngine

class ImageLoader private constructor(
    private var builder: Builder
) : ImageEngine by builder.engine {

    /**
     * Read once at construction, so later changes to the Builder's fields do not reach this
     * loader.
     */
    val placeholder: Drawable? = builder.placeholder
    val errorPlaceholder: Drawable? = builder.errorPlaceholder

    class Builder(internal var engine: ImageEngine) {
        var placeholder: Drawable? = null
        var errorPlaceholder: Drawable? = null

        fun build(): ImageLoader {
            return ImageLoader(this)
        }
    }

    companion object {

        private var INSTANCE: ImageLoader? = null

        @JvmStatic
        fun get(): ImageLoader {
            if (INSTANCE == null) {
                error("Please initialize ImageHelper in Application")
            }
            return INSTANCE!!
        }

        @JvmStatic
        fun init(builder: Builder): ImageLoader {
            INSTANCE = builder.build()
            return INSTANCE!!
        }
    }

}
