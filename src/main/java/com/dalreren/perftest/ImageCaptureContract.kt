/*
 * Asks the camera to write a photo to a Uri the caller gives, and reports only whether the capture
 * succeeded.
 */
package com.dalreren.perftest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.annotation.CallSuper

open class ImageCaptureContract : IntentContract<Uri, Boolean>() {
    /**
     * Final and fixed to null, so no subclass can supply a result this way.
     */
    final override fun getSynchronousResult(context: Context, input: Uri): IntentContract.SynchronousResult<Boolean>? {
        return null
    }

    /**
     * Subclasses must start from this intent, since it carries the target Uri as EXTRA_OUTPUT,
     * where the camera saves the image.
     */
    @CallSuper
    override fun createIntent(context: Context, input: Uri): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    /**
     * Success comes from the result code alone; the intent is ignored, as the image is already at
     * the input Uri.
     */
    final override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
