package com.oplus.richtext.editor.styles

import android.text.SpannableStringBuilder
import com.dalreren.perftest.ParagraphSpanHelper
import com.dalreren.perftest.QuoteStyleSpan
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * 无序列表的样式处理器: each selected paragraph gets (or loses) a bullet; a bulleted paragraph
 * drops its number and checkbox, and keeps its alignment.
 */
class ArticleBulletStyle : ArticleParagraphStyle<Boolean, QuoteStyleSpan>() {

    override fun analyticsValueFor(value: Boolean?): String? {
        return value?.let { (if (it) "select" else "cancel") + " style as Bullet" }
    }

    override fun applyParagraphStyle(
        editor: ArticleRichEditText,
        selectedParagraphs: Selection?,
        value: Boolean?,
        directly: Boolean,
    ) {
        clearState()
        paragraphs = editor.getParagraphs(directly)
        savedSelection = Selection(editor)
        spanProcessor.setStartSelection(selectedParagraphs)
        val text = editor.text ?: return
        val strBuilder = SpannableStringBuilder(text)
        var lineNumber = 1
        paragraphs?.forEach { paragraph ->
            val bullets = collectSpans(strBuilder, paragraph, spanProcessor)
            val numbers = ParagraphSpanHelper.getNumberSpans(strBuilder, paragraph)
            val checkBoxes = ParagraphSpanHelper.getCheckBoxSpans(strBuilder, paragraph)
            // A selected paragraph takes the new value; the others keep the bullet they had.
            val bulleted = if (paragraph.overlaps(selectedParagraphs)) value ?: false else bullets.first
            if (bulleted) {
                spanProcessor.addParagraphSpan(QuoteStyleSpan(), paragraph)
                ParagraphSpanHelper.applyNumberSpans(numbers, paragraph, spanProcessor)
                ParagraphSpanHelper.applyCheckBoxSpans(checkBoxes, paragraph, spanProcessor)
                ParagraphSpanHelper.addBullet(true, lineNumber, type3Styles)
            } else {
                ParagraphSpanHelper.addNumber(numbers.first, lineNumber, type1Styles)
                ParagraphSpanHelper.addCheckBox(checkBoxes.first, lineNumber, type2Styles)
            }
            lineNumber++
        }
        removeParagraphSpans(strBuilder)
        applyGroupSpans()
        spanProcessor.setEndSelection(savedSelection)
        spanProcessor.apply(editor, text)
    }
}
