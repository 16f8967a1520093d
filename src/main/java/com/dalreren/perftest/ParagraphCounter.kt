package com.dalreren.perftest

import com.oplus.richtext.editor.utils.Paragraph
import com.oplus.richtext.editor.utils.Selection

/**
 * Splits a text into paragraphs at '\n'. A paragraph's end takes in its newline (the next one
 * starts after it); the last paragraph ends at the text end, so an empty text has one empty
 * paragraph.
 */
class ParagraphCounter {
    val paragraphs = ArrayList<Paragraph>()

    fun setText(text: CharSequence?) {
        paragraphs.clear()
        val s = text ?: ""
        var start = 0
        var i = 0
        while (i < s.length) {
            if (s[i] == '\n') {
                paragraphs.add(Paragraph(start, i + 1, start == 0, false))
                start = i + 1
            }
            i++
        }
        paragraphs.add(Paragraph(start, s.length, start == 0, true))
    }

    fun updateText(text: CharSequence?) = setText(text)

    fun count(): Int = paragraphs.size

    /** Index of the paragraph holding offset (past the end: the last one). */
    fun getParagraphIndex(offset: Int): Int {
        for (i in paragraphs.indices) {
            if (offset < paragraphs[i].end) return i
        }
        return paragraphs.size - 1
    }

    fun getParagraphStart(index: Int): Int = paragraphs[index].start

    fun getParagraphEnd(index: Int): Int = paragraphs[index].end

    /** The paragraph the selection's start stands in, after reading text. */
    fun findParagraph(text: CharSequence?, selection: Selection): Paragraph {
        setText(text)
        return paragraphs[getParagraphIndex(selection.start)]
    }

    fun currentParagraph(text: CharSequence?, selection: Selection): Paragraph = findParagraph(text, selection)

    /**
     * The range from the start of the selection's first paragraph to the end of its last one,
     * without the last one's newline.
     */
    fun getParagraphSelection(text: CharSequence?, selection: Selection): Selection {
        setText(text)
        val first = paragraphs[getParagraphIndex(selection.start)]
        val last = paragraphs[getParagraphIndex(selection.end)]
        val end = if (!last.isLast && last.end > last.start) last.end - 1 else last.end
        return Selection(first.start, end)
    }
}
