/*
 * Keeps one slot per kind of bottom sheet and tracks at most one live SoftInputBottomSheet in
 * each. Every show call dismisses whatever the slot holds, builds a new sheet, attaches the given
 * panel fragment and shows it. The dismiss methods close the sheet and clear the slot. Four slots
 * show under the same tag, and the link sheet is the only one built through
 * SoftInputBottomSheet.create.
 */
package com.dalreren.perftest

import androidx.fragment.app.FragmentManager

import com.garberex.appcompat.panel.COUIPanelFragment

/**
 * 底部弹窗管理器
 */
class BottomSheetManager {
    // PANEL
    private var postSheet: SoftInputBottomSheet? = null
    private var secondarySheet: SoftInputBottomSheet? = null
    private var linkSheet: SoftInputBottomSheet? = null
    private var mainSheet: SoftInputBottomSheet? = null
    private var callbackSheet: SoftInputBottomSheet? = null

    fun dismissMainSheet() {
        mainSheet?.dismiss()
        mainSheet = null
    }

    fun dismissSecondarySheet() {
        secondarySheet?.dismiss()
        secondarySheet = null
    }

    /**
     * The post, link and callback dismissers are private, so from outside the class these sheets
     * can only be closed here.
     */
    fun dismissAll() {
        dismissMainSheet()
        dismissLinkSheet()
        dismissSecondarySheet()
        dismissCallbackSheet()
        dismissPostSheet()
    }

    private fun dismissPostSheet() {
        postSheet?.dismiss()
        postSheet = null
    }

    private fun dismissLinkSheet() {
        linkSheet?.dismiss()
        linkSheet = null
    }

    private fun dismissCallbackSheet() {
        callbackSheet?.dismiss()
        callbackSheet = null
    }

    fun showPostSheet(fragmentManager: FragmentManager, panelFragment: COUIPanelFragment?) {
        // Dismissing the old sheet first keeps a repeated call from leaving the earlier sheet on
        // screen with no field pointing at it once the slot is overwritten.
        postSheet?.dismiss()
        postSheet = SoftInputBottomSheet()
        postSheet?.setMainPanelFragment(panelFragment)
        postSheet?.show(fragmentManager, "CommonPostFragment")
    }

    fun showLinkSheet(fragmentManager: FragmentManager, panelFragment: COUIPanelFragment?) {
        linkSheet?.dismiss()
        linkSheet = SoftInputBottomSheet.create(true)
        linkSheet?.setMainPanelFragment(panelFragment)
        linkSheet?.show(fragmentManager, "tag_add_link")
    }

    fun showSecondarySheet(fragmentManager: FragmentManager, panelFragment: COUIPanelFragment?) {
        secondarySheet?.dismiss()
        secondarySheet = SoftInputBottomSheet()
        secondarySheet?.setMainPanelFragment(panelFragment)
        secondarySheet?.show(fragmentManager, "CommonPostFragment")

    }

    fun showMainSheet(fragmentManager: FragmentManager, panelFragment: COUIPanelFragment?) {
        mainSheet?.dismiss()
        mainSheet = SoftInputBottomSheet()
        mainSheet?.setMainPanelFragment(panelFragment)
        mainSheet?.show(fragmentManager, "CommonPostFragment")
    }

    fun showCallbackSheet(fragmentManager: FragmentManager, panelFragment: COUIPanelFragment?,
                          dismissCallback: (ZeroArgFunction<Unit>)?
    ) {
        callbackSheet?.dismiss()
        callbackSheet = SoftInputBottomSheet()
        callbackSheet?.setMainPanelFragment(panelFragment)
        // The listener leaves callbackSheet pointing at the dismissed sheet; a null callback is
        // passed through and ignored in invokeCallback.
        callbackSheet?.setOnDismissListener {
            invokeCallback(dismissCallback)
        }
        callbackSheet?.show(fragmentManager, "CommonPostFragment")
    }

    private fun invokeCallback(countdownCallback: ZeroArgFunction<Unit>?) {
        countdownCallback?.invoke()
    }

    companion object

}
