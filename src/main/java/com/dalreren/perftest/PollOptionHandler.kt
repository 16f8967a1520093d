/*
 * Implements the poll action callback by forwarding each event to an optional lambda given at
 * construction; a null lambda makes that action a no-op. Both removal handlers first check the
 * draft's isModify flag. Image removal also rebuilds the local attachment as an AttachmentInfoDTO
 * list before forwarding it. hasDisplayPollOptionDeleteBtn reports false when no lambda was
 * supplied.
 */
package com.dalreren.perftest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.resources.R

class PollOptionHandler(
    private val insertPollImage: ((BaseArticleItem) -> Unit)?,
    private val addPollOptionItem: (() -> Unit)?,
    private val selectPollEndTime: ((BaseArticleItem) -> Unit)?,
    private val removePollOptionItem: ((Boolean, View, BaseArticleItem, RecyclerView.ViewHolder?) -> Unit)?,
    private val removePollOptionImage: ((View, List<AttachmentInfoDTO>, Int) -> Unit)?,
    private val hasDisplayPollOptionDeleteBtn: (() -> Boolean)?

) : PollActionCallback {


    override fun handleAddPollOptionItem() {
        addPollOptionItem?.invoke()
    }

    override fun handleInsertImageToPollOption(currentPollItem: BaseArticleItem) {
        insertPollImage?.invoke(currentPollItem)
    }

    override fun handleRemovePollOptionImage(view: View, pollOptionItem: BaseArticleItem) {
        val item = pollOptionItem.draftItem
        // Options that cannot be changed show a tip toast and stop before any removal.
        if (!item.isModify) {
            showToast(view.context, R.string.publisher_poll_option_can_not_change_tips)
            return
        }
        val attachments = mutableListOf<AttachmentInfoDTO>()
        // Only ReplyDraftItem drafts yield an attachment; other draft types leave the list empty,
        // so nothing is forwarded.
        when (item) {
            is ReplyDraftItem -> {
                item.getAttachmentModel()?.let { model ->
                    val info = model.localAttachmentInfo
                    info?.let {
                        // The local display URI and motion-photo flag become a URL-based DTO.
                        attachments.add(
                            AttachmentInfoDTO.createFromUrl(
                                it.displayUri.toString(),
                                it.isMotionPhotoType()
                            )
                        )
                    }
                }
            }

        }
        if (attachments.isNotEmpty()) {
            // Index 0 is passed because the list holds at most one attachment.
            removePollOptionImage?.invoke(view, attachments, 0)
        }
    }

    override fun handleRemovePollOptionItem(
        isDirectDelete: Boolean,
        view: View,
        pollOptionItem: BaseArticleItem,
        viewHolder: RecyclerView.ViewHolder?
    ): Boolean {
        val item = pollOptionItem.draftItem

        // Items that cannot be changed are skipped silently here, with no toast, unlike image
        // removal.
        if (item.isModify) {
            removePollOptionItem?.invoke(isDirectDelete, view, pollOptionItem, viewHolder)
        }
        // Reports true whether or not the removal was forwarded.
        return true
    }

    override fun hasDisplayPollOptionDeleteBtn(): Boolean {
        return hasDisplayPollOptionDeleteBtn?.invoke() ?: false
    }

    override fun showSelectPollEndTimeDialog(timerItem: BaseArticleItem) {
        selectPollEndTime?.invoke(timerItem)
    }

}
