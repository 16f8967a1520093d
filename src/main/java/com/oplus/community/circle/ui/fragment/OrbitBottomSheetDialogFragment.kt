/*
 * Wraps a sticker bottom sheet dialog so a caller can ask, through newInstance, for the soft
 * keyboard to stay shown and resize the window, and can register a callback that runs after each
 * dismissal. The flag travels in the fragment arguments: onCreate reads it and onCreateDialog
 * applies it, since onCreateDialog follows onCreate in the fragment lifecycle.
 */
package com.oplus.community.circle.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import com.garberex.appcompat.panel.StickerBottomSheetDialogFragment
import kotlin.properties.Delegates

class OrbitBottomSheetDialogFragment : StickerBottomSheetDialogFragment() {

    private var onDismissCallback: (() -> Unit)? = null

    fun setOnDismissCallback(block: () -> Unit) {
        onDismissCallback = block
    }

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it, so onCreateDialog
     * depends on that lifecycle order.
     */
    private var showSoftInput: Boolean by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key gives false, so a fragment built without newInstance
        // shows no keyboard.
        showSoftInput = arguments?.getBoolean(KEY_SHOW_SOFT_INPUT, false) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (showSoftInput) {
            dialog.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE or SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the base dismissal handling, and a later setOnDismissCallback
        // call replaces any earlier one.
        onDismissCallback?.invoke()
    }

    companion object {

        private const val KEY_SHOW_SOFT_INPUT = "key_show_soft_input"

        fun newInstance(showSoftInput: Boolean): OrbitBottomSheetDialogFragment {
            val fragment = OrbitBottomSheetDialogFragment()
            val args = Bundle()
            args.putBoolean(KEY_SHOW_SOFT_INPUT, showSoftInput)
            fragment.arguments = args
            return fragment
        }
    }
}
