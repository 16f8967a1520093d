package com.dalreren.perftest

import androidx.fragment.app.FragmentManager
import com.garberex.appcompat.panel.COUIPanelFragment
import com.oplus.community.common.ui.widget.CommunityBottomSheetDialogFragment

/**
 * Shows the publisher's bottom-sheet panels (add link, circle or user picker, advanced settings),
 * each in its own CommunityBottomSheetDialogFragment, and dismisses them. Opening a panel of a kind
 * that is already shown replaces the earlier one.
 */
class PublisherBottomSheetDialogHelper {

    private var inputDialog: CommunityBottomSheetDialogFragment? = null
    private var panelDialog: CommunityBottomSheetDialogFragment? = null
    private var settingsDialog: CommunityBottomSheetDialogFragment? = null

    /**
     * A panel with a text field (add link, cover): the soft input opens with it. onDismiss runs
     * when the panel closes.
     */
    fun show(fragmentManager: FragmentManager, fragment: COUIPanelFragment, onDismiss: (() -> Unit)? = null) {
        inputDialog?.dismiss()
        inputDialog = open(fragmentManager, fragment, true, TAG_INPUT)
        onDismiss?.let { callback -> inputDialog?.setOnDismissListener { callback() } }
    }

    /** The circle picker or the user (mention) picker. */
    fun showPanel(fragmentManager: FragmentManager, fragment: COUIPanelFragment) {
        panelDialog?.dismiss()
        panelDialog = open(fragmentManager, fragment, false, TAG_PANEL)
    }

    fun showSettingsPanel(fragmentManager: FragmentManager, fragment: COUIPanelFragment) {
        settingsDialog?.dismiss()
        settingsDialog = open(fragmentManager, fragment, false, TAG_SETTINGS)
    }

    /** Closes the picker after a circle was chosen. */
    fun dismissCirclePanel() {
        panelDialog?.dismiss()
        panelDialog = null
    }

    /** Closes the picker after a user was chosen. */
    fun dismissUserPanel() {
        panelDialog?.dismiss()
        panelDialog = null
    }

    /** Closes every panel, for example before the activity is recreated. */
    fun dismiss() {
        listOf(inputDialog, panelDialog, settingsDialog).forEach { it?.dismiss() }
        inputDialog = null
        panelDialog = null
        settingsDialog = null
    }

    private fun open(
        fragmentManager: FragmentManager,
        fragment: COUIPanelFragment,
        showSoftInput: Boolean,
        tag: String,
    ): CommunityBottomSheetDialogFragment? {
        // A state-saved manager cannot show a dialog; nothing is shown then.
        if (fragmentManager.isStateSaved) return null
        return CommunityBottomSheetDialogFragment.newInstance(showSoftInput).also {
            it.x1(fragment)
            it.show(fragmentManager, tag)
        }
    }

    private companion object {
        const val TAG_INPUT = "tag_publisher_input_panel"
        const val TAG_PANEL = "tag_publisher_panel"
        const val TAG_SETTINGS = "tag_publisher_settings_panel"
    }
}
