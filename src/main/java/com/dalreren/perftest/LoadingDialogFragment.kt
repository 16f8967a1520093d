/*
 * Shows a modal dialog whose only content is a loading title, built by COUIAlertDialogBuilder in
 * the LoadingDialog style.
 */
package com.dalreren.perftest

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.community.common.ui.R.style
import com.oplus.community.resources.R.string

/**
 * 加载中弹窗
 */
class LoadingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // No buttons or message are set, so the dialog offers nothing to tap beyond what the
        // fragment's default cancel behavior allows.
        val dialog = COUIAlertDialogBuilder(requireActivity(), style.LoadingDialog).setTitle(string.nova_community_loading)
            .create()
        return dialog
    }

}
