/*
 * Manages one loading dialog titled for downloading, which is created lazily on the first show and
 * reused for later shows and dismissals.
 */
package com.oplus.community.jsbridge.entity

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.common.ui.R.style
import com.oplus.community.resources.R.string

class DownLoadMediaFileHelper {

    private var downLoadingDialog: AlertDialog? = null


    /**
     * Does nothing if the dialog was never created; the dialog is kept afterwards, so the next
     * show reuses it.
     */
    fun setDownLoadingDialogDismiss() {
        downLoadingDialog?.dismiss()
    }

    fun showDownLoadingDialog(context: Context) {
        // The dialog is built with the first context passed, and contexts passed on later calls
        // are ignored.
        if (null == downLoadingDialog) {
            downLoadingDialog =
                COUIAlertDialogBuilder(context, style.LoadingDialog).setTitle(string.nova_community_dialog_title_downloading)
                    .create()
        }
        downLoadingDialog?.show()
    }
}
