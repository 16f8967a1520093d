package com.dalreren.perftest

import android.content.Context
import androidx.annotation.StringRes
import com.ixlalor.mall.sdk.view.GeneralLoadingDialog

/**
 * The one loading dialog a store screen shows while it waits for the server.
 */
object LoadingDialog {

    private var dialog: GeneralLoadingDialog? = null

    @JvmStatic
    fun show(context: Context, @StringRes message: Int) {
        hide()
        dialog = GeneralLoadingDialog(context).apply {
            setMessage(context.getString(message))
            show()
        }
    }

    @JvmStatic
    fun hide() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
