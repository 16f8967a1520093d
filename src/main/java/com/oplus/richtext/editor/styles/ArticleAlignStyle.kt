package com.oplus.richtext.editor.styles

import android.text.Layout
import android.text.SpannableStringBuilder
import com.dalreren.perftest.ParagraphSpanHelper
import com.oplus.richtext.core.spans.AlignSpan
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * 对齐的样式处理器: the selected paragraphs lose their alignment span and get one for the new
 * alignment; a null value leaves them with the default alignment.
 */
class ArticleAlignStyle : ArticleParagraphStyle<Layout.Alignment, AlignSpan>() {

    override fun analyticsValueFor(value: Layout.Alignment?): String? {
        return value?.let { "select style align as $it" }
    }

    override fun applyParagraphStyle(
        editor: ArticleRichEditText,
        selectedParagraphs: Selection?,
        value: Layout.Alignment?,
        directly: Boolean,
    ) {
        clearState()
        paragraphs = editor.getParagraphs(directly)
        savedSelection = Selection(editor)
        spanProcessor.setStartSelection(selectedParagraphs)
        val text = editor.text ?: return
        val strBuilder = SpannableStringBuilder(text)
        paragraphs?.forEach { paragraph ->
            if (paragraph.overlaps(selectedParagraphs)) {
                ParagraphSpanHelper.applyAlignSpans(
                    ParagraphSpanHelper.getAlignSpans(strBuilder, paragraph), paragraph, spanProcessor
                )
                if (value != null) {
                    spanProcessor.addParagraphSpan(AlignSpan(value), paragraph)
                }
            }
        }
        spanProcessor.setEndSelection(savedSelection)
        spanProcessor.apply(editor, text)
    }
}
