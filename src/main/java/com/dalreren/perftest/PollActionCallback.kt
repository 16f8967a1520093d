package com.dalreren.perftest

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * What the publisher's poll rows ask of their screen: adding an option, giving an option an image
 * or taking it away, removing an option (directly, or after the screen confirms it), whether the
 * options show their delete buttons, and picking the poll's end time.
 */
interface PollActionCallback {
    fun handleAddPollOptionItem()

    fun handleInsertImageToPollOption(currentPollItem: BaseArticleItem)

    fun handleRemovePollOptionImage(view: View, pollOptionItem: BaseArticleItem)

    /** [viewHolder] is the option's row; returns whether the request was taken. */
    fun handleRemovePollOptionItem(
        isDirectDelete: Boolean,
        view: View,
        pollOptionItem: BaseArticleItem,
        viewHolder: RecyclerView.ViewHolder?,
    ): Boolean

    fun hasDisplayPollOptionDeleteBtn(): Boolean

    fun showSelectPollEndTimeDialog(timerItem: BaseArticleItem)
}
