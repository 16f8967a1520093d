package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.publisher.R

/**
 * The text row of the publisher's editor: its rich edit text shows the row's text block (or poll
 * option text) and reports edits, selection and focus to the editor through [PostEditorBinder]. The
 * row whose index the editor's focus holds takes the focus with the recorded selection.
 */
class ArticleRichViewHolder(
    parent: ViewGroup,
    callbackManager: RichTextEditorBinder?,
    private val softInputFocusHandler: SoftInputFocusHandler?,
) : ArticleItemViewHolder<ArticleEditorBinding>(parent, R.layout.adapter_item_article_content, callbackManager) {

    override fun bind(bean: BaseArticleItem) {
        super.bind(bean)
        val editText = dataBinding?.editText ?: return
        PostEditorBinder.bindRichTextItem(
            absoluteAdapterPosition,
            bean,
            editText,
            callbackManager,
            updateFocus = { updateFocus() },
            showSoftInput = { show -> softInputFocusHandler?.handleShowSoftInput(editText, show) },
        )
    }

    override fun updateFocus() {
        val editText = dataBinding?.editText ?: return
        val focusInfo = softInputFocusHandler?.focusInfo ?: return
        if (focusInfo.index != absoluteAdapterPosition) {
            if (editText.hasFocus()) {
                editText.clearFocus()
            }
            return
        }
        val length = editText.text?.length ?: 0
        if (!editText.hasFocus()) {
            editText.requestFocus()
        }
        editText.setSelection(focusInfo.start.coerceIn(0, length), focusInfo.end.coerceIn(0, length))
    }

    override fun showSoftInput(force: Boolean) {
        val editText = dataBinding?.editText ?: return
        if (force || softInputFocusHandler?.focusInfo?.index == absoluteAdapterPosition) {
            softInputFocusHandler?.handleShowSoftInput(editText, true)
        }
    }
}
