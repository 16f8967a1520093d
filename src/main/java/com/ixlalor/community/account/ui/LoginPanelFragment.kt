/*
 * Hosts a LoginFragment inside a bottom-sheet panel. initView hides the drag handle and places the
 * login screen in the child fragment manager. It also makes the back key pop that child back stack
 * before the dialog closes. On the login-success bus event, it runs the optional callback and then
 * dismisses the enclosing sheet.
 */
package com.ixlalor.community.account.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.commit
import com.garberex.appcompat.dialog.panel.COUIBottomSheetDialogFragment
import com.ixlalor.community.bus.LiveDataBus
import com.oplus.community.common.ui.architecture.BasePanelFragment
import com.oplus.community.account.ui.LoginFragment

/**
 *  登录面板弹窗
 */
class LoginPanelFragment : BasePanelFragment() {

    private var onSuccessCallback: (() -> Unit)? = null

    override fun initView(view: View) {
        getDragView().visibility = View.INVISIBLE

        initContent()
        initOnBackKeyListener()
        // Observing with the view lifecycle owner stops delivery once the panel's view is
        // destroyed.
        LiveDataBus.get("event_user_login_success").observe(viewLifecycleOwner) {
            onSuccessCallback?.invoke()
            dismissPanel()
        }
    }

    /**
     * Does nothing when the parent fragment is not a COUIBottomSheetDialogFragment.
     */
    private fun dismissPanel() {
        (parentFragment as? COUIBottomSheetDialogFragment)?.run {
            dismiss()
        }
    }

    private fun initOnBackKeyListener() {
        setDialogOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStackImmediate()
                    return@setDialogOnKeyListener true
                }
            }
            return@setDialogOnKeyListener false
        }
    }

    private fun initContent() {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            // replace swaps out any fragment already in contentResId instead of stacking another
            // login screen on top.
            replace(contentResId, LoginFragment())
        }
    }

    companion object {

        fun newInstance(bundle: Bundle?) = LoginPanelFragment().apply {
            arguments = bundle
        }
    }
}
