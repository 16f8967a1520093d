/*
 * Panel fragment whose back key and back gesture first unwind its child fragment back stack and,
 * once that stack is empty, dismiss the enclosing bottom sheet dialog. initView hides the drag
 * handle and installs both back listeners, which share onBackEvent.
 */
package com.oplus.community.common.ui.widget

import android.view.KeyEvent
import android.view.View
import com.garberex.appcompat.panel.COUIPanelFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oplus.community.common.entity.TopicItem

/**
 * Extended the COUIPanelFragment to override some methods
 *
 */
open class CommunityPanelFragment(
    private val onTopicSelectedListener: ((TopicItem?) -> Unit)? = null
) : COUIPanelFragment() {
    override fun initView(view: View) {
        dragView.visibility = View.INVISIBLE
        initOnBackKeyListener()
    }

    private fun initOnBackKeyListener() {
        setDialogOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                onBackEvent()
            }
            // Returning false leaves the key event unconsumed; only ACTION_UP calls onBackEvent,
            // so one key press acts once.
            false
        }
        setOnBackInvokedLocalListener {
            onBackEvent()
        }
    }

    private fun onBackEvent() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            dismissPanel()
        }
    }

    /**
     * Dismiss the panel by dismissing the parent bottom sheet dialog fragment, if there is one
     */
    protected fun dismissPanel() {
        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }
}
