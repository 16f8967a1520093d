/*
 * Shows the account web view fragment inside a three-state panel: initView hides the drag handle
 * and button bar, flags the arguments with is_panel and places the child fragment in the panel
 * content. Back key releases reaching the panel dialog are passed to the child's checkWebViewBack
 * without being consumed, so the dialog's own back handling still runs.
 */
package com.platform.account.webview.fragment

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.garberex.appcompat.panel.COUIPanelFragment
import com.dalreren.perftest.Logger
import com.platform.account.webview.R

/**
 * 使用三态面板的WebView
 */
class AccountPanelWebViewFragment() : COUIPanelFragment() {

    companion object {
        private const val TAG = "AccountPanelWebViewFragment"
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        draggableLinearLayout.setBackgroundColor(resources.getColor(R.color.ac_panel_global_bg))
        // 隐藏掉上面的拖动箭头栏
        draggableLinearLayout.dragView.visibility = View.GONE
        draggableLinearLayout.btnBarLayout.visibility = View.GONE
        val accountWebViewFragment = AccountWebViewFragment()
        val arguments = requireArguments()
        // The same bundle object is handed to the child, so the panel's own arguments also gain
        // is_panel; requireArguments throws if none were set.
        arguments.putBoolean("is_panel", true)
        accountWebViewFragment.setArguments(arguments)
        handleBackKey(accountWebViewFragment)
        val supportFragmentManager = childFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        try {
            transaction.replace(contentResId, accountWebViewFragment).addToBackStack(null)
            transaction.commit()
        } catch (e: Exception) {
            Logger.e(TAG, e.message)
        }
    }

    /**
     * 处理内部webview的返回事件：返回键抬起时交给内部webview处理，事件本身不消费
     */
    private fun handleBackKey(accountWebViewFragment: AccountWebViewFragment) {
        dialogOnKeyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                accountWebViewFragment.checkWebViewBack()
            }
            return@OnKeyListener false
        }
    }
}
