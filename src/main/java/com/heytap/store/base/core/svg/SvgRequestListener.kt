/*
 * Callback contract for an SVG load: success delivers a PictureDrawable, failure a nullable
 * Throwable.
 */
package com.heytap.store.base.core.svg

import android.graphics.drawable.PictureDrawable

interface SvgRequestListener {
    fun onReady(resource: PictureDrawable)

    fun onFailure(throwable: Throwable?)
}
