package com.oplus.community.publisher.ui.helper

import androidx.recyclerview.widget.RecyclerView

import com.oplus.community.publisher.ui.adapter.viewholder.ArticleContentViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.BaseBindingViewHolder
import com.oplus.community.publisher.ui.entry.FocusInfo
import com.oplus.community.publisher.ui.utils.ViewHolderTagUtils
import com.oplus.richtext.editor.view.ArticleRichEditText
import com.oplus.richtext.editor.view.ArticleRichRecyclerView

/**
 * used to manage the focus state
 */
class FocusHelper {
    /**
     * Position -1 means no item is focused, since adapter positions start at 0.
     */
    val focusInfo = FocusInfo(-1, 0, 0)

    private var showSoftInput = false

    private var requestingFocus = false

    // passes the view holder tag of each child to the callback, stops once it returns true
    private fun RecyclerView.forEachChild(callback: (tag: Any?) -> Boolean): Boolean {
        // Only attached children are visited, so items scrolled off screen are never matched.
        repeat(childCount) {
            val tag = getChildAt(it)?.getTag(ViewHolderTagUtils.getTagKey())
            if (callback(tag)) return true
        }
        return false
    }

    /**
     * focus on the first edit item in the recyclerview
     */
    fun focusOnFirstEditItem(recyclerView: ArticleRichRecyclerView) {
        recyclerView.forEachChild { tag ->
            if (tag is ArticleContentViewHolder) {
                // The first content holder visited is focused and the walk stops there.
                focusItem(recyclerView, tag.absoluteAdapterPosition, 0, 0, true)
                return@forEachChild true
            }
            false
        }
    }

    /**
     * get the edittext by focus info
     */
    fun getEditTextByFocusInfo(recyclerView: RecyclerView)
    : ArticleRichEditText? {
        var result: ArticleRichEditText? = null
        recyclerView.forEachChild { tag ->
            if (tag is ArticleContentViewHolder) {
                // When several holders match, the last match visited is returned.
                if (isFocusedPosition(tag.absoluteAdapterPosition)) {
                    result = tag.dataBinding?.editText
                }
            }
            false
        }
        return result
    }


    /**
     * check if the position is focused
     */
    fun isFocusedPosition(position: Int): Boolean {
        return focusInfo.position == position
    }

    fun isRequestingFocus(): Boolean {
        return requestingFocus
    }

    fun isShowSoftInput(): Boolean {
        return showSoftInput
    }

    /**
     * request focus on all item
     */
    fun requestFocusForAllItem(recyclerView: RecyclerView, showSoftInput: Boolean) {
        // This stays true only while the loop runs, so callbacks reached synchronously from
        // requestFocus can tell a programmatic request from a user one.
        requestingFocus = true
        this.showSoftInput = showSoftInput
        recyclerView.forEachChild { tag ->
            if (tag is BaseBindingViewHolder) {
                tag.requestFocus()
                if (showSoftInput) {
                    // Both here and below, false lets the holder show the soft input only at the
                    // focused position.
                    tag.setShowSoftInput(false)
                }
            }
            false
        }
        requestingFocus = false
    }

    /**
     * show soft input for focus view
     */
    fun showSoftInputForFocusView(recyclerView: RecyclerView) {
        recyclerView.forEachChild { tag ->
            if (tag is BaseBindingViewHolder) {
                if (isFocusedPosition(tag.absoluteAdapterPosition)) {
                    tag.setShowSoftInput(false)
                    // Stops at the first holder at the focused position.
                    return@forEachChild true
                }
            }
            false
        }
    }

    /**
     * focus on the item in the recyclerview
     */

    fun focusItem(
        recyclerView: RecyclerView, position: Int,
        startOffset: Int, endOffset: Int, showSoftInput: Boolean,
    ) {
        // The focus info is updated before focus is requested, so each holder can compare its
        // position against the new target.
        focusInfo.update(position, startOffset, endOffset)
        requestFocusForAllItem(recyclerView, showSoftInput)
    }

}
