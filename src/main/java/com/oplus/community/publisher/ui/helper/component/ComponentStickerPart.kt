/*
 * Drives the sticker panel of the post editor through a CommonPostCallback that setPostCallback
 * must supply first; until then every method does nothing or returns false, (0, 0) or an empty
 * tip. toggleSticker flips the switch button, shows or hides the panel, then attaches or detaches
 * the focused edit text so sticker clicks reach the view model. dismissStickerPanel reuses that
 * toggle only while the panel is visible.
 */
package com.oplus.community.publisher.ui.helper.component

import android.view.View
import android.view.ViewGroup
import com.dalreren.perftest.CommonPostCallback
import com.dalreren.perftest.PostBinding
import com.oplus.community.common.utils.showToast
import com.oplus.community.resources.R
import com.oplus.community.sticker.ui.entity.Sticker

class ComponentStickerPart {
    private var postCallback: CommonPostCallback? = null
    /**
     * The callback's limit is both the plural selector and the format argument; with no activity
     * the tip is an empty string.
     */
    private fun getExceedCountTips() =
        (postCallback?.stickerImageLimitCount ?: 0).run {
            postCallback?.availableActivity?.resources?.getQuantityString(
                R.plurals.nova_community_image_sticker_span_exceed_count_tips,
                this,
                this,
            ) ?: ""
        }

    private fun onStickerClicked(sticker: Sticker) {
        postCallback?.currentViewModel?.logInsertSticker(sticker)
    }

    private fun toggleStickerPanel(binding: PostBinding): Boolean {
        postCallback?.getBtnSwitchSticker(binding)?.let { switch ->
            val isHidePanel = switch.isActivated
            val isShowPanel = !isHidePanel

            // Toggle selection status
            switch.isActivated = isShowPanel

            // Re-layout the RecyclerView
            if (isHidePanel) {
                // Should hide the panel
                val height = switch.height
                val params = binding.rvList.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    (params.bottomMargin - height).run {
                        postCallback?.modifyRecycleViewMarginBottom(binding, this)
                    }
                }
            }

            // Change the visibility and the alpha of the panel
            val panel = postCallback?.getStickerPanelView(binding)
            panel?.alpha =
                if (isShowPanel) 1F else 0F
            panel?.visibility = if (isHidePanel) {
                View.GONE
            } else View.VISIBLE
            return isShowPanel
        }
        // No switch button, so the panel counts as closed
        return false
    }

    private fun updateStickerPanel(
        binding: PostBinding,
        isShowSticker: Boolean,
    ) {
        // With no focused edit text the panel is neither attached nor detached.
        postCallback?.getCurrentEditTextForFocus(binding)?.let { editText ->
            postCallback?.getStickerPanelView(binding).apply {
                if (isShowSticker) {
                    this?.attachEditText(editText) {
                        onStickerClicked(it)
                    }
                } else {
                    this?.detachEditText(editText)
                }
            }
        }
    }

    val currentPosition: Pair<Int, Int>
        get() = postCallback
            ?.currentThreadAdapter
            ?.getItemRange() ?: (0 to 0)

    /**
     * The panel changes first because its new state decides whether the edit text is attached or
     * detached.
     */
    fun toggleSticker(binding: PostBinding) {
        val isShowSticker = toggleStickerPanel(binding)
        updateStickerPanel(binding, isShowSticker)
    }

    fun dismissStickerPanel(binding: PostBinding) {
        // toggleSticker always flips the state, so this guard keeps a hidden panel from being
        // opened.
        if (!isStickerPanelVisible(binding)) return
        toggleSticker(binding)
    }

    fun setPostCallback(commonPostCallback: CommonPostCallback?) {
        postCallback = commonPostCallback
    }

    fun isStickerPanelVisible(binding: PostBinding): Boolean =
        postCallback?.getStickerPanelView(binding)?.let {
            it.visibility == View.VISIBLE
        } ?: false

    fun showExceedCountTips() {
        val text = getExceedCountTips()
        postCallback?.availableActivity?.let { activity ->
            activity.showToast(text)
        }
    }
}
