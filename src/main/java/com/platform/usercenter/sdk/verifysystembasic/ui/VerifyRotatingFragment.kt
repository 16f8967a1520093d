/*
 * Shows a rotating-style alert dialog whose title resource and cancelability come from the
 * arguments set by newInstance. Cancelling it dismisses the fragment, and it also finishes the
 * host activity when that host is VerifySystemBasicMainActivity.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.support.dialog.R

class VerifyRotatingFragment : DialogFragment() {



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument falls back to false, so the dialog is not cancelable unless
        // newInstance passed true.
        val isCancel = requireArguments().getBoolean("isCancel", false);

        val builder = COUIAlertDialogBuilder(requireContext(), R.style.COUIAlertDialog_Rotating)
            .setCancelable(isCancel)
            .setOnCancelListener {
                dismiss()
                // Only this host activity is closed on cancel; any other host keeps running after
                // the dialog goes away.
                if (activity is VerifySystemBasicMainActivity) {
                    activity?.finish()
                }
            }
        val alertDialog = builder.create()
        // The title is read as a string resource id, which newInstance always stores under
        // "title".
        arguments?.let {
            alertDialog.setTitle(it.getInt("title"))
        }

        return alertDialog
    }


    companion object {
        val TAG: String = VerifyRotatingFragment::class.java.simpleName

        fun newInstance(
            titleResId: Int,
            isCancel :Boolean
        ): VerifyRotatingFragment {
            val args = Bundle()
            val fragment = VerifyRotatingFragment()
            args.putInt("title", titleResId)
            args.putBoolean("isCancel", isCancel)
            fragment.arguments = args
            return fragment
        }
    }
}
