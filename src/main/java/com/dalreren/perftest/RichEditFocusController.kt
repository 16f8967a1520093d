/*
 * Drives focus in the rich-text editor list by writing the target row and its selection start and
 * end into the shared FocusInfo, then asking each attached row holder to refresh. Rows are found
 * through the view tag under viewHolderTagId, so only children carrying that tag take part.
 * Callers move focus with focusEditorAt or requestFocus and drop it with clearFocus.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.publisher.ui.entry.FocusInfo
import com.oplus.richtext.editor.view.ArticleRichEditText
import com.oplus.richtext.editor.view.ArticleRichRecyclerView

/**
 * Moves the editor's focus between its rows; the focus itself (index -1 while no row has it) is the
 * one [focusInfoHelper] keeps, which the rows read too.
 */
class RichEditFocusController(private val focusInfoHelper: PublisherFocusInfoHelper) {

    /**
     * True only while showSoftInput walks the rows, and rows can read it through
     * isSoftInputRequested.
     */
    private var softInputRequested: Boolean = false
    private var focusRequested: Boolean = false

    fun requestFocus(recyclerView: ArticleRichRecyclerView) {
        recyclerView.findChildMatching { view ->
            if (view is ArticleRichViewHolder) {
                focusEditorAt(recyclerView, view.absoluteAdapterPosition, 0, 0, showSoftInput = true)
            }
            false
        }
    }

    fun findFocusedEditText(recyclerView: RecyclerView): ArticleRichEditText? {
        var result: ArticleRichEditText? = null
        // Keeps scanning after a match; the result is the focused row's edit text among attached
        // children, or null when that row is not attached or has no binding.
        recyclerView.findChildMatching { view ->
            if (view is ArticleRichViewHolder) {
                if (isFocusedPosition(view.absoluteAdapterPosition)) {
                    result = view.dataBinding?.editText
                }
            }
            false
        }
        return result
    }

    fun getFocusInfo(): FocusInfo {
        return focusInfoHelper.focusInfo
    }

    fun isSoftInputRequested(): Boolean {
        return softInputRequested
    }

    fun isFocusRequested(): Boolean {
        return focusRequested
    }

    fun isFocusedPosition(position: Int): Boolean {
        // Compares only the row index; the selection range plays no part.
        return getFocusInfo().index == position
    }

    fun showSoftInput(recyclerView: RecyclerView, showSoftInput: Boolean) {
        softInputRequested = true
        recyclerView.findChildMatching { view ->
            val vh = view as? ArticleItemViewHolder<*>

            if (vh != null) {
                // Every attached row holder is refreshed, not only the newly focused one.
                vh.updateFocus()
                if (showSoftInput) {
                    // Always passes false for force; the showSoftInput argument only decides
                    // whether input is requested at all.
                    vh.showSoftInput(false)
                }
            }
            false
        }
        softInputRequested = false
    }

    fun clearFocus(recyclerView: RecyclerView) {
        recyclerView.findChildMatching { view ->
            val vh = view as? ArticleItemViewHolder<*>
            if (vh != null) {
                val pos = vh.absoluteAdapterPosition
                if (isFocusedPosition(pos)) {
                    vh.showSoftInput(false)
                    // Stops at the first focused row; the focus is then reset to index -1 with an
                    // empty range even if no attached row matched.
                    return@findChildMatching true
                }
            }
            return@findChildMatching false
        }
        getFocusInfo().updateInfo(-1, 0, 0)
    }

    fun focusEditorAt(recyclerView: RecyclerView, index: Int, start: Int, end: Int, showSoftInput: Boolean) {
        // FocusInfo is updated before the rows refresh, so any row reading the shared focus during
        // updateFocus sees the new index.
        getFocusInfo().updateInfo(index, start, end)
        showSoftInput(recyclerView, showSoftInput)
    }

    private fun RecyclerView.findChildMatching(predicate: (Any?) -> Boolean): Boolean {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children without a holder tag pass null to the predicate, which every caller here
            // ignores through its type check.
            if (predicate(child?.getTag(viewHolderTagId))) {
                return true
            }
        }
        return false
    }

}
