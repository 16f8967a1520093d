package com.dalreren.perftest

import android.text.Spanned
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * Walks the draft items in order and hands each draft item to the callback for its kind: the
 * circle (when one is chosen), the title text, each text block's Spanned, each poll option, the
 * "add option" row, the poll timer (its days and itself); every other item goes to [onItem] with
 * its index in the list.
 */
fun List<BaseDraftItem>.forEachDraftItem(
    onCircle: (CircleInfoDTO) -> Unit = {},
    onTitle: (String) -> Unit = {},
    onSpanned: (Spanned) -> Unit = {},
    onPollItem: (ReplyDraftItem) -> Unit = {},
    onPollAdd: (PollAddItem) -> Unit = {},
    onPollTimer: (Int, PollEditConfig) -> Unit = { _, _ -> },
    onItem: (Int, BaseDraftItem) -> Unit = { _, _ -> }
) {
    forEachIndexed { index, item ->
        when (item) {
            is CircleItem -> item.circle?.let(onCircle)
            is TitleItem -> onTitle(item.text?.toString() ?: "")
            is ThreadTextBlock -> item.text?.let(onSpanned)
            is ReplyDraftItem -> onPollItem(item)
            is PollAddItem -> onPollAdd(item)
            is PollEditConfig -> onPollTimer(item.selectTime, item)
            else -> onItem(index, item)
        }
    }
}
