package com.dalreren.perftest

import android.text.SpannableStringBuilder
import com.oplus.community.model.entity.LocalPollOptionInfo

/**
 * Rebuilds the poll rows of the editor from a draft's stored poll list: type 1 an option, type 2
 * the "add option" row, type 3 the poll timer; other types are skipped.
 */
object PollContentMapper {
    fun toDraftItems(list: List<LocalPollOptionInfo>): List<BaseDraftItem> {
        val drafts = ArrayList<BaseDraftItem>()
        var first = true
        list.forEach { info ->
            when (info.type) {
                1 -> drafts.add(
                    ReplyDraftItem.create(
                        SpannableStringBuilder(info.text ?: ""), info.attachmentUiModel, info.hints
                    ).also { it.isFirst = first; first = false }
                )
                2 -> drafts.add(PollAddItem.create())
                3 -> drafts.add(PollEditConfig.create(selectTime = info.selectDays))
            }
        }
        return drafts
    }
}
