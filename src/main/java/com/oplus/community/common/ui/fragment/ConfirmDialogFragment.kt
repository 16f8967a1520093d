package com.oplus.community.common.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder

/**
 * Constructor arguments are not saved in a Bundle, so this fragment cannot be rebuilt with them by
 * the fragment manager.
 */
class ConfirmDialogFragment(
    private val title: String?,
    private val message: CharSequence?,
    private val positiveText: String,
    private val positiveListener: DialogInterface.OnClickListener?,
    private val negativeListener: DialogInterface.OnClickListener?
) : DialogFragment() {

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return COUIAlertDialogBuilder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(requireActivity().getString(android.R.string.cancel), negativeListener)
            .create()
    }


}
