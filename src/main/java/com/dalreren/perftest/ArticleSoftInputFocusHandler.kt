package com.dalreren.perftest

import android.widget.EditText

/**
 * The article editor's focus handler: as [SoftInputFocusHandler], and when the keyboard goes away
 * from a row the floating rich-text panel is closed with it ([handleToCloseRichTextDelegate]).
 */
class ArticleSoftInputFocusHandler(
    focusInfoHelper: PublisherFocusInfoHelper,
    getPublishItems: () -> List<BaseArticleItem>,
    handleToCloseRichTextDelegate: (() -> Unit)?,
    handleToCloseBottomDelegate: (() -> Boolean)?,
) : SoftInputFocusHandler(focusInfoHelper, getPublishItems, handleToCloseRichTextDelegate, handleToCloseBottomDelegate) {

    override fun handleShowSoftInput(editText: EditText, show: Boolean) {
        if (!show) {
            handleToCloseRichTextDelegate?.invoke()
        }
        super.handleShowSoftInput(editText, show)
    }

}
