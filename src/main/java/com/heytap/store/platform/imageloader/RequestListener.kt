/*
 * Per-call loadUri callback that receives the decoded Bitmap or the failure's throwable.
 */
package com.heytap.store.platform.imageloader

import android.graphics.Bitmap

interface RequestListener {
    fun onReady(resource: Bitmap?)
    fun onFailure(throwable: Throwable?)
}
