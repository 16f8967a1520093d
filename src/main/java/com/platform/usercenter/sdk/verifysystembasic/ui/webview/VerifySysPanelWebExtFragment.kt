/*
 * Hosts the verify web page inside a draggable panel. It hides the panel's drag handle and button
 * bar, and creates a basic web fragment with the panel flag set in the panel's own arguments
 * bundle. It then routes the dialog's back key to that fragment and puts it on the panel's child
 * back stack, which the inner fragment later pops.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui.webview

import android.view.KeyEvent
import android.view.View
import com.garberex.appcompat.panel.COUIPanelFragment
import com.dalreren.perftest.AppLogger2
import com.platform.usercenter.sdk.verifysystembasic.R

/**
 * 可拖动的Panel Container
 */
class VerifySysPanelWebExtFragment : COUIPanelFragment() {
    override fun initView(view: View?) {
        super.initView(view)

        draggableLinearLayout.setBackgroundColor(
            resources.getColor(R.color.ac_panel_global_bg)
        )
        draggableLinearLayout.dragView.visibility = View.GONE
        draggableLinearLayout.btnBarLayout.visibility = View.GONE

        val fragment = VerifySysBasicWebExtFragment()
        val bundle = requireArguments()
        bundle.putBoolean("key_is_panel", true)
        fragment.arguments = bundle
        // Back is acted on only on key release, so one press is not handled for both down and up;
        // returning false leaves the event unconsumed.
        setDialogOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        fragment.handleBackPress()
                    }
                }
            }
            false
        }
        val transaction = childFragmentManager.beginTransaction()
        try {
            transaction.replace(contentResId, fragment).addToBackStack(null)
            transaction.commit()
        } catch (e: Exception) {
            AppLogger2.error("VerifySysBasicWebExtFragment", e.message)
        }
    }
}
