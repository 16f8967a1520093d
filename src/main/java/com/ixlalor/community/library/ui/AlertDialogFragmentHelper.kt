package com.ixlalor.community.library.ui

import android.app.Dialog
import android.os.Bundle
import com.ixlalor.lib.app.OPAlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

internal class AlertDialogFragmentHelper(private val activity: FragmentActivity): AbstractAlertDialogHelper() {

    /**
     * An inner class, so the dialog reads the helper's fields when it is created, not when the
     * fragment is made.
     */
    inner class AlertDialogFragment: DialogFragment(){

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

            val helper = this@AlertDialogFragmentHelper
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
