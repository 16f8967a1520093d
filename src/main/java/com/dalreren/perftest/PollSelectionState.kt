package com.dalreren.perftest

/** State holder for poll selection UI state. */
class PollSelectionState {
    var selected: Boolean = false
    /**
     * -1 means no index; it is set only inside this class.
     */
    var selectedIndex: Int = -1
        private set

    /**
     * selected turns true for any option, but the index changes only when its draftItem is a
     * ReplyDraftItem.
     */
    fun updateFromOption(pollOptionUiModel: BaseArticleItem) {
        selected = true
        val item = pollOptionUiModel.draftItem
        if (item is ReplyDraftItem) {
            selectedIndex = item.index
        }
    }

    fun selectIndex(index: Int) {
        // Zero and negatives are ignored.
        if (index > 0) {
            selected = true
            selectedIndex = index
        }
    }

    fun clearSelection() {
        selected = false
        selectedIndex = -1
    }
}
