package com.dalreren.perftest

import android.widget.EditText
import com.oplus.community.publisher.ui.entry.FocusInfo

/**
 * Keeps the publisher editor's focus and soft keyboard in step with its rows: a row that gains the
 * focus records its index and selection in [focusInfoHelper], and a row asked to show the keyboard
 * first lets the host close its bottom panels ([handleToCloseBottomDelegate], which answers whether
 * the keyboard may be shown) and the rich-text panel ([handleToCloseRichTextDelegate]).
 */
open class SoftInputFocusHandler(
    protected val focusInfoHelper: PublisherFocusInfoHelper,
    protected val getPublishItems: () -> List<BaseArticleItem>,
    protected val handleToCloseRichTextDelegate: (() -> Unit)? = null,
    protected val handleToCloseBottomDelegate: (() -> Boolean)? = null,
) {

    /** The editor's focus (row index and selection), as the rows read it when they bind. */
    val focusInfo: FocusInfo
        get() = focusInfoHelper.focusInfo

    /**
     * Shows or hides the keyboard for [editText]. Showing asks the host first: when its bottom
     * delegate answers false, the row only takes the focus.
     */
    open fun handleShowSoftInput(editText: EditText, show: Boolean) {
        if (show) {
            val canShow = handleToCloseBottomDelegate?.invoke() ?: true
            if (!editText.hasFocus()) {
                editText.requestFocus()
            }
            if (canShow) {
                SoftInputUtils.showSoftInput2(editText)
            }
        } else {
            SoftInputUtils.hideSoftInput(editText)
        }
    }

    /**
     * The title row, bound, shown again or tapped: when it has the editor's focus (a tap on it moves
     * the focus there first), its selection becomes the focus's; another row keeps the focus. The
     * title takes no rich text, so the rich-text panel is closed.
     */
    open fun handleUpdateFocusTitleEditText(primaryEditText: EditText, articleViewHolderIndex: Int) {
        if (focusInfoHelper.isLocked || !isValidIndex(articleViewHolderIndex)) return
        if (!focusInfoHelper.isFocusPosition(articleViewHolderIndex)) return
        focusInfoHelper.updateFocusInfo(
            articleViewHolderIndex,
            primaryEditText.selectionStart.coerceAtLeast(0),
            primaryEditText.selectionEnd.coerceAtLeast(0)
        )
        handleToCloseRichTextDelegate?.invoke()
    }

    /**
     * A content row gained the focus: the focus moves to [articleViewHolderIndex] with the cursor at
     * [selectionEnd]. While the focus is locked only [forceRequestFocus] moves it.
     * [forceSwitchContentMode] closes the rich-text panel (a row that takes no rich text, such as a
     * poll option); [forceSyncContentModeToEmpty] puts the cursor at the start; [isPostModeChange]
     * shows the keyboard with the focus.
     */
    open fun handleUpdateFocusContentEditText(
        isPostModeChange: Boolean,
        forceSyncContentModeToEmpty: Boolean,
        forceRequestFocus: Boolean,
        forceSwitchContentMode: Boolean,
        primaryEditText: EditText,
        articleViewHolderIndex: Int,
        selectionEnd: Int,
    ) {
        if (!isValidIndex(articleViewHolderIndex)) return
        if (focusInfoHelper.isLocked && !forceRequestFocus) return
        val length = primaryEditText.text?.length ?: 0
        val cursor = if (forceSyncContentModeToEmpty) 0 else selectionEnd.coerceIn(0, length)
        focusInfoHelper.updateFocusInfo(articleViewHolderIndex, cursor, cursor)
        if (forceSwitchContentMode) {
            handleToCloseRichTextDelegate?.invoke()
        }
        if (forceRequestFocus && !primaryEditText.hasFocus()) {
            primaryEditText.requestFocus()
            primaryEditText.setSelection(cursor)
        }
        if (isPostModeChange) {
            handleShowSoftInput(primaryEditText, true)
        }
    }

    private fun isValidIndex(index: Int): Boolean = index >= 0 && index < getPublishItems().size
}
