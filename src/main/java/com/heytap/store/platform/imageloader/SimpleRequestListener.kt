/*
 * Implements both RequestListener callbacks as no-ops, so subclasses override only what they need.
 */
package com.heytap.store.platform.imageloader

import android.graphics.Bitmap

open class SimpleRequestListener : RequestListener {
    override fun onFailure(throwable: Throwable?) {
    }

    override fun onReady(resource: Bitmap?) {
    }
}
