package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * Sizes a text row of the publisher's list: the last row (or the text of a moment of three rows
 * without several videos) stretches to the list's bottom, so that a tap under its last line still
 * lands in the editor; any other row keeps the height of its text.
 */
object EditTextPositionHelper {

    fun adjustPosition(
        category: Int,
        position: Int,
        editText: ArticleRichEditText,
        detailsRecyclerView: RecyclerView,
        hasMultipleVideos: () -> Boolean,
        hasExactlyThreeItems: () -> Boolean,
        getLastItemIndex: () -> Int,
        findEditTextHeight: (Int) -> Int,
    ) {
        val lastIndex = getLastItemIndex()
        val fills = position == lastIndex ||
            (category == 2 && hasExactlyThreeItems() && !hasMultipleVideos())
        if (!fills || detailsRecyclerView.height == 0) {
            editText.minHeight = 0
            return
        }
        var others = 0
        for (index in 0..lastIndex) {
            if (index != position) others += findEditTextHeight(index)
        }
        val free = detailsRecyclerView.height - detailsRecyclerView.paddingTop -
            detailsRecyclerView.paddingBottom - others
        editText.minHeight = free.coerceAtLeast(0)
    }
}
