/*
 * Bottom-sheet panel that hosts LoginOrRegisterFragment as its content and closes itself on login
 * success or a forced-logout bus event. Back presses unwind the child back stack first and close
 * the panel only when it is empty. On success, onSuccessCallback runs before the panel is
 * dismissed.
 */
package com.oplus.community.account.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.commit
import com.garberex.appcompat.panel.COUIPanelFragment
import com.dalreren.perftest.SoftInputBottomSheet
import com.oplus.community.bus.LiveDataBus

class LoginPanelFragment : COUIPanelFragment() {

    /** Run once the user signs in from this panel; set by whoever opens it (LoginHelper). */
    var onSuccessCallback: (() -> Unit)? = null

    companion object {
        fun newInstance(bundle: Bundle?): LoginPanelFragment {
            return LoginPanelFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Dismissal only happens when the parent is a SoftInputBottomSheet; otherwise this does
     * nothing.
     */
    private fun dismissPanel() {
        (parentFragment as? SoftInputBottomSheet)?.dismiss()
    }

    private fun initContent() {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            // replace rather than add, so a repeated initView leaves a single content fragment.
            replace(contentResId, LoginOrRegisterFragment())
        }
    }

    private fun initOnBackKeyListener() {
        setDialogOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                onBackEvent()
            }
            // Returning false leaves the key event unconsumed for other handlers.
            false
        }
        setOnBackInvokedLocalListener {
            onBackEvent()
        }
    }

    private fun onBackEvent() {
        // With one pushed child entry, the first back pops it and the second closes the panel.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            dismissPanel()
        }
    }

    override fun initView(view: View) {
        // INVISIBLE hides the drag handle but keeps its layout space.
        dragView.visibility = View.INVISIBLE
        initContent()
        initOnBackKeyListener()

        LiveDataBus.getLiveEvent("event_user_login_success").observe(viewLifecycleOwner) {
            onSuccessCallback?.invoke()
            dismissPanel()
        }
        // Observed with the fragment itself as owner, so this observer lives as long as the
        // fragment, not just its view.
        LiveDataBus.getLiveEvent("event_on_account_show_force_logout_tips_for_us").observe(this) {
            dismissPanel()
        }
    }
}
