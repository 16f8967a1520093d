/*
 * Bottom sheet whose only setting is a soft-input flag carried in its arguments Bundle.
 * newInstance writes the flag, onCreate reads it back, and onCreateDialog uses it to ask the
 * dialog window to keep the keyboard visible. The flag has to be read in onCreate before the
 * dialog is built, and onDismiss hands control to an optional callback after the base class
 * finishes dismissing.
 */
package com.oplus.community.common.ui.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import com.garberex.appcompat.panel.OrbitBottomSheetDialogFragment
import kotlin.properties.Delegates

/**
 * A customized [OrbitBottomSheetDialogFragment] for community.
 */
class CommunityBottomSheetDialogFragment : OrbitBottomSheetDialogFragment() {

    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Delegates.notNull throws on any read before a value is assigned, so onCreateDialog depends
     * on onCreate having run first.
     */
    private var showSoftInput: Boolean by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments Bundle or a missing key both fall back to false, so a fragment built
        // with the no-arg constructor opens without forcing the keyboard.
        showSoftInput = arguments?.getBoolean("key_show_soft_input", false) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            if (showSoftInput) {
                // Try to automatically show soft input
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    companion object {
        fun newInstance(
            showSoftInput: Boolean,
        ): CommunityBottomSheetDialogFragment {
            return CommunityBottomSheetDialogFragment().apply {
                // Keeping the flag in arguments rather than in a field lets it survive the
                // fragment being recreated from saved state.
                arguments = Bundle().apply { putBoolean("key_show_soft_input", showSoftInput) }
            }
        }
    }
}
