package com.oplus.community.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.common.ui.R
import com.oplus.community.resources.R as ResourcesR

fun Context.showToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

/**
 * A null or empty text shows nothing.
 */
fun Context.showToast(text: String?) {
    if (!text.isNullOrEmpty()) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}

/**
 * The activity this context is or wraps, or null.
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun Activity.isAlive(): Boolean = !isFinishing && !isDestroyed

/**
 * Shows a loading dialog (title only, no buttons) and returns it for the caller to dismiss.
 */
fun Activity.createLoadingDialog(): Dialog =
    COUIAlertDialogBuilder(this, R.style.LoadingDialog)
        .setTitle(ResourcesR.string.nova_community_loading)
        .show()
