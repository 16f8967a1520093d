/*
 * Declares the callbacks that rich-text article editing hands to its owner: text, selection and
 * focus changes, deletion of text blocks and media, cursor and content-count updates, and item
 * height updates. Each callback is identified by an item position or by the ArticleRichEditText
 * involved.
 */
package com.dalreren.perftest

import android.text.Editable
import com.oplus.richtext.editor.view.ArticleRichEditText

interface ArticleRichTextListener {
    fun getTextChangedParams(start: Int, before: Int, count: Int)
    fun handleDeleteEditText(item: BaseArticleItem, position: Int)
    fun handleDeleteMedia(item: BaseArticleItem, position: Int)
    /**
     * This is the only callback that returns a value, a Boolean, to its caller.
     */
    fun handleImageStickerLimitTips(editText: ArticleRichEditText, content: CharSequence) : Boolean
    fun handleUpdateItemViewMiniHeight(contentEditText: ArticleRichEditText, position: Int)
    fun handleUpdateCursorInfo(position: Int, selectionStart: Int, selectionEnd: Int)
    fun handleSelectionChangedEditText(position: Int, selStart: Int, selEnd: Int)
    fun handleCurrentContentCount(currentCount: Int, text: Editable?)
    fun handleDeleteUserForEditText(editText: ArticleRichEditText, s: CharSequence?,
                                start: Int, count: Int, after: Int)
    fun handleInputSpecialDataForEditText(editText: ArticleRichEditText, count: Int,
                                      text: CharSequence?, start: Int)
    fun handleFocusChangeEditText(editText: ArticleRichEditText, selectionStart: Int, selectionEnd: Int)
}
