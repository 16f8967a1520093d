package com.dalreren.perftest

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * The confirm dialogs of the article page's menus (delete, hide a comment, delete the article): a
 * title, an optional message, a confirm and a cancel button; the confirm callback runs only on
 * confirm, the cancel callback only on cancel.
 *
 * Used by CommentActionHandler and ArticleDetailMenuHelper.
 */
object DialogHelper {

    fun show(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int? = null,
        messageText: CharSequence? = null,
        @StringRes positiveButton: Int = android.R.string.ok,
        @StringRes negativeButton: Int = android.R.string.cancel,
        callback: (() -> Unit)? = null,
        cancelCallback: (() -> Unit)? = null,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title)
        when {
            message != null -> builder.setMessage(message)
            messageText != null -> builder.setMessage(messageText)
        }
        return builder
            .setPositiveButton(positiveButton) { _, _ -> callback?.invoke() }
            .setNegativeButton(negativeButton) { _, _ -> cancelCallback?.invoke() }
            .show()
    }

    fun showDeleteDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int?,
        messageText: CharSequence?,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int,
        callback: (() -> Unit)?,
        cancelCallback: (() -> Unit)?,
    ): AlertDialog = show(context, title, message, messageText, positiveButton, negativeButton, callback, cancelCallback)

    fun showConfirmDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int?,
        messageText: CharSequence?,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int,
        callback: (() -> Unit)?,
    ): AlertDialog = show(context, title, message, messageText, positiveButton, negativeButton, callback, null)
}
