package com.ixlalor.community.library.ui

import android.app.Dialog
import android.os.Bundle
import com.ixlalor.lib.app.OPAlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

internal class AlertDialogFragmentHelper(private val activity: FragmentActivity): AbstractAlertDialogHelper() {

    /**
     * A nested class with a no-argument constructor, so the system can recreate it; the dialog reads
     * the helper's fields when it is created, not when the fragment is made. A recreated one has no
     * helper and closes.
     */
    class AlertDialogFragment(private val helper: AlertDialogFragmentHelper? = null): DialogFragment(){

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

            val helper = helper ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
            val builder = OPAlertDialog.Builder(helper.activity)
            with(builder){
                setTitle(helper.title)
                setPositiveButton(helper.positiveText, helper.onClickListener)
                // One listener serves both buttons; its which argument tells positive from
                // negative.
                setNegativeButton(helper.negativeText, helper.onClickListener)
                setOnCancelListener(helper.onCancelListener)
            }

            return builder.create()
        }

    }
}
