package com.dalreren.perftest

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder

/**
 * Shows a confirmation of [messageId] with a positive and a negative button (string resources);
 * each button runs its callback, then the dialog closes. Returns the dialog, already showing.
 */
fun Context.showAlertDialog(
    @StringRes messageId: Int,
    @StringRes positiveTextId: Int,
    @StringRes negativeTextId: Int,
    positiveCallback: (() -> Unit)? = null,
    cancelCallback: (() -> Unit)? = null,
): AlertDialog =
    COUIAlertDialogBuilder(this)
        .setMessage(messageId)
        .setPositiveButton(positiveTextId) { _, _ -> positiveCallback?.invoke() }
        .setNegativeButton(negativeTextId) { _, _ -> cancelCallback?.invoke() }
        .create()
        .also { it.show() }
