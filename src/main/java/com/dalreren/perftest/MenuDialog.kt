package com.dalreren.perftest

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder

/**
 * A confirmation asked before an action on a menu's content (BlockContentHelper's "hide content"):
 * [title] and [message], the action's button [negativeText] running [negativeAction], and a cancel
 * button running [positiveAction] when one is given.
 *
 * Written from its caller (BlockContentHelper), which constructs it with these values and shows it
 * as a DialogFragment.
 */
class MenuDialog(
    private val title: String? = null,
    private val message: String? = null,
    private val negativeText: String? = null,
    private val negativeAction: ((DialogInterface, Int) -> Unit)? = null,
    private val positiveAction: ((DialogInterface, Int) -> Unit)? = null,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        COUIAlertDialogBuilder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeText) { dialog, which -> negativeAction?.invoke(dialog, which) }
            .setPositiveButton(android.R.string.cancel) { dialog, which -> positiveAction?.invoke(dialog, which) }
            .create()
}
