package com.dalreren.perftest

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder

/**
 * Shows a yes/no dialog with the given title and button texts; [onPositive] runs only when the
 * user taps the positive button, the negative one just closes the dialog.
 */
fun Context.showConfirmDialog(
    @StringRes titleRes: Int,
    @StringRes positiveRes: Int,
    @StringRes negativeRes: Int,
    onPositive: () -> Unit,
): AlertDialog = COUIAlertDialogBuilder(this)
    .setTitle(titleRes)
    .setPositiveButton(positiveRes) { _, _ -> onPositive() }
    .setNegativeButton(negativeRes, null)
    .show()
