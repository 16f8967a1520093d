package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

/**
 * Removes rows from the publisher's editor: a row the user deletes (a media row, an emptied text
 * row, the hidden-content block) leaves the list of [Rows], the view model hears of the new list
 * through [DeleteCallback.updateItemList], and when the removed row held the focus the focus moves
 * to the end of the nearest text row before it (or after it, when there is none before).
 */
class PublisherDeleteHelper(
    private val focusController: RichEditFocusController,
    private val deleteCallback: DeleteCallback,
) {

    /** What the view model supplies: its poll rows by number, and the list after each removal. */
    interface DeleteCallback {
        fun findPollItemByIndex(index: Int): BaseArticleItem?

        fun updateItemList(list: List<BaseArticleItem>)
    }

    /** The editor's rows as its adapter holds them. */
    interface Rows {
        val lastIndex: Int

        fun getItemAt(index: Int): BaseArticleItem

        fun removeItems(deleteItemList: List<Int>)
    }

    /**
     * Removes the row at [index]; an index outside the list (-1 for a row that is not there) changes
     * nothing.
     */
    fun removeItem(index: Int, rows: Rows, recyclerView: RecyclerView) {
        if (index < 0 || index > rows.lastIndex) {
            return
        }
        val hadFocus = focusController.isFocusedPosition(index)
        rows.removeItems(listOf(index))
        val items = (0..rows.lastIndex).map { rows.getItemAt(it) }
        deleteCallback.updateItemList(items)
        if (hadFocus) {
            moveFocusNear(recyclerView, items, index)
        } else {
            // A row removed above the focused one shifts the focused row up by one.
            val focusInfo = focusController.getFocusInfo()
            if (focusInfo.index > index) {
                focusInfo.updateInfo(focusInfo.index - 1, focusInfo.start, focusInfo.end)
            }
        }
    }

    /**
     * A text row that was emptied and deleted with the delete key; a row that may not be deleted
     * (the title, a fixed row) stays.
     */
    fun deleteFromEditText(
        recyclerView: RecyclerView,
        item: BaseArticleItem,
        position: Int,
        isEditThread: Boolean,
        threadId: Long?,
    ) {
        if (!item.draftItem.isDeletable() || item.draftItem.isFixed()) {
            return
        }
        removeRow(recyclerView, item, position, isEditThread, threadId)
    }

    /** A media row (image, video, link card) whose delete button was pressed. */
    fun deleteMedia(
        recyclerView: RecyclerView,
        item: BaseArticleItem,
        position: Int,
        isEditThread: Boolean,
        threadId: Long?,
    ) {
        if (!item.draftItem.isDeletable()) {
            return
        }
        removeRow(recyclerView, item, position, isEditThread, threadId)
    }

    private fun removeRow(
        recyclerView: RecyclerView,
        item: BaseArticleItem,
        position: Int,
        isEditThread: Boolean,
        threadId: Long?,
    ) {
        val rows = recyclerView.adapter as? Rows ?: return
        // The position the row reported may be stale after earlier removals: the row itself decides.
        val index = if (position in 0..rows.lastIndex && rows.getItemAt(position) === item) {
            position
        } else {
            (0..rows.lastIndex).firstOrNull { rows.getItemAt(it) === item } ?: -1
        }
        Logger.d(TAG, "remove row $index (editing thread: $isEditThread, thread $threadId)")
        removeItem(index, rows, recyclerView)
    }

    private fun moveFocusNear(recyclerView: RecyclerView, items: List<BaseArticleItem>, removedIndex: Int) {
        val before = (minOf(removedIndex, items.size) - 1 downTo 0).firstOrNull { items[it].draftItem is ThreadTextBlock }
        val target = before ?: (removedIndex until items.size).firstOrNull { items[it].draftItem is ThreadTextBlock }
        if (target == null) {
            focusController.getFocusInfo().updateInfo(-1, 0, 0)
            return
        }
        // The cursor goes to the end of a text row before; a text row after gets it at its start.
        val cursor = if (before != null) (items[target].draftItem as ThreadTextBlock).text?.length ?: 0 else 0
        focusController.focusEditorAt(recyclerView, target, cursor, cursor, showSoftInput = true)
    }

    private companion object {
        const val TAG = "PublisherDeleteHelper"
    }
}
