/*
 * Applies the focus state kept by PublisherFocusInfoHelper to a publisher's title and content edit
 * texts. For the focused position it restores the selection, shows the cursor, requests focus and
 * may show the soft input. For any other position it hides the cursor and drops focus unless text
 * is selected. Missing lambdas count as an empty list, a no-op, or not allowed.
 */
package com.dalreren.perftest

import com.oplus.richtext.editor.view.ArticleRichEditText

class PublisherFocusHandler(
    private val publisherFocusInfoHelper: PublisherFocusInfoHelper,
    private var callItemList: (() -> List<ArticleItem>)? = null,
    private var modifyFontBtnSelectState: ((Boolean) -> Unit)? = null,
    private var allowShowSoftInput: (() -> Boolean)? = null,
) : FocusEditorCallback {
    
    /**
     * A missing list provider counts as zero items.
     */
    private fun getItemCount(): Int = callItemList?.invoke()?.size ?: 0
    
    /**
     * 处理显示软键盘
     * @param editText 编辑框
     * @param force 是否强制显示
     */
    override fun handleShowSoftInput(editText: ArticleRichEditText, force: Boolean) {
        // Only a forced show resets the font button's selection state to false.
        if (force)
            modifyFontBtnSelectState?.invoke(false)
        // A missing allowShowSoftInput lambda counts as not allowed, so only force reflows the
        // text then.
        if ((allowShowSoftInput?.invoke() == true) || force)
            editText.reflow()
    }
    
    /**
     * 更新正文编辑框焦点状态
     */
    override fun handleUpdateFocusContentEditText(
        isMomentContent: Boolean,
        isArticleContent: Boolean,
        isPollContent: Boolean,
        isPollOption: Boolean,
        contentEditText: ArticleRichEditText,
        position: Int,
        contentLength: Int,
    ) {
        // A position of -1 is never treated as focused.
        if (position != -1 && publisherFocusInfoHelper.isFocusPosition(position)) {
            val textLength = contentEditText.length()
            val focusInfo = publisherFocusInfoHelper.focusInfo
            // Both ends are checked against the current length, so a stale range such as 3 to 8 on
            // five characters is skipped instead of being applied.
            if (focusInfo.start <= textLength && focusInfo.end <= textLength) {
                contentEditText.setSelection(focusInfo.start, focusInfo.end)
            }
            contentEditText.isCursorVisible = true
            PostEditorBinder.getContentMaxLength(isMomentContent, isArticleContent, isPollContent, isPollOption)
            if (!isMomentContent && !isPollOption) {
                getItemCount()
            }
            if (!contentEditText.hasFocus()) {
                contentEditText.requestFocus()
            }
            if (publisherFocusInfoHelper.needShowSoftInput()) {
                handleShowSoftInput(contentEditText, false)
            }
        } else {
            contentEditText.isCursorVisible = false
            // Focus is kept while a range is selected, so an active selection is not lost.
            if (contentEditText.hasFocus() && contentEditText.selectionStart == contentEditText.selectionEnd) {
                contentEditText.clearFocus()
            }
        }
    }
    
    /**
     * 更新标题编辑框焦点状态
     */
    override fun handleUpdateFocusTitleEditText(titleEditText: ArticleRichEditText, position: Int) {
        if (position != -1 && publisherFocusInfoHelper.isFocusPosition(position)) {
            val focusInfo = publisherFocusInfoHelper.focusInfo
            titleEditText.setSelection(focusInfo.start, focusInfo.end)
            titleEditText.isCursorVisible = true
            if (!titleEditText.hasFocus()) {
                titleEditText.requestFocus()
            }
            if (publisherFocusInfoHelper.needShowSoftInput()) {
                handleShowSoftInput(titleEditText, false)
            }
        } else {
            titleEditText.isCursorVisible = false
            if (titleEditText.hasFocus() && titleEditText.selectionStart == titleEditText.selectionEnd) {
                titleEditText.clearFocus()
            }
        }
    }
}
