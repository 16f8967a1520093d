/*
 * Builds a loading dialog from the LoadingDialog style and the loading string. It holds no
 * constructor state, so the fragment manager can recreate it unchanged.
 */
package com.oplus.community.common.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.oplus.community.common.ui.R
import dialog.AlertDialogBuilder

class LoadingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialogBuilder(requireActivity(), R.style.LoadingDialog)
            .setText(com.oplus.community.resources.R.string.nova_community_loading)
            .create()
    }
}
