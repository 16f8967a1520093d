/*
 * Dialog button listener that forwards any click to callback.onConfirm, whatever the button.
 * callback must be assigned first.
 */
package com.ixlalor.community.library.feedback.helper

import android.content.DialogInterface

internal class DataNetworkConfirmListener : DialogInterface.OnClickListener {
    lateinit var callback: UploadLogHelper.DialogCallback

    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback.onConfirm()
    }
}
