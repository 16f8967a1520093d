package com.oplus.community.common.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder

/**
 * Constructor arguments are not saved in a Bundle, so the fragment manager rebuilds this fragment
 * (after a rotation or a restored process) through the defaults, without them.
 */
class ConfirmDialogFragment(
    private val title: String? = null,
    private val message: CharSequence? = null,
    private val positiveText: String = "",
    private val positiveListener: DialogInterface.OnClickListener? = null,
    private val negativeListener: DialogInterface.OnClickListener? = null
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
