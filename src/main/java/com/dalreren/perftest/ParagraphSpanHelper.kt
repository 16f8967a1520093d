/*
 * Stateless helpers for paragraph formatting in a rich-text editor. The add functions mark a line
 * number in a SparseIntArray. The get functions collect the spans of one kind inside a paragraph
 * as a pair of a found flag and the array. Feeding that pair to the matching apply function
 * removes each found span through a ParagraphSpanProcessor. Other helpers insert or replace a
 * character at a paragraph's start, keeping Selection and Paragraph in step, and compare a
 * character against single invisible Unicode marks.
 */
package com.dalreren.perftest

import android.text.Editable
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import com.oplus.richtext.core.spans.AlignSpan
import com.oplus.richtext.editor.utils.Paragraph
import com.oplus.richtext.editor.utils.Selection

object ParagraphSpanHelper {

    /**
     * Writes 1 only when the flag is true; false leaves any earlier entry for the line as it was,
     * the same as in addCheckBox and addNumber.
     */
    fun addBullet(isAddBullet: Boolean, lineNr: Int, bulletArray: SparseIntArray) {
        if (isAddBullet) bulletArray.put(lineNr, 1)
    }

    fun addCheckBox(isAddCheckBox: Boolean, lineNr: Int, checkBoxArray: SparseIntArray) {
        if (isAddCheckBox) checkBoxArray.put(lineNr, 1)
    }

    fun addNumber(isAddNumber: Boolean, lineNr: Int, numbersArray: SparseIntArray) {
        if (isAddNumber) numbersArray.put(lineNr, 1)
    }

    /**
     * The flag is false both for a null array and for an empty one, so callers can test first
     * without checking the array; the other get functions follow the same pattern.
     */
    fun getAlignSpans(strBuilder: SpannableStringBuilder, paragraph: Paragraph): Pair<Boolean, Array<AlignSpan>?> {
        val paragraphAlignSpans = strBuilder.getSpans(paragraph.start, paragraph.end, AlignSpan::class.java)
        val isExist = paragraphAlignSpans?.isNotEmpty() ?: false
        return Pair(isExist, paragraphAlignSpans)
    }

    fun getBulletSpans(strBuilder: SpannableStringBuilder, paragraph: Paragraph): Pair<Boolean, Array<QuoteStyleSpan>?> {
        val paragraphBulletSpans = strBuilder.getSpans(paragraph.start, paragraph.end, QuoteStyleSpan::class.java)
        val isExist = paragraphBulletSpans?.isNotEmpty() ?: false
        return Pair(isExist, paragraphBulletSpans)
    }

    fun getCheckBoxSpans(strBuilder: SpannableStringBuilder, paragraph: Paragraph): Pair<Boolean, Array<CheckBoxSpan>?> {
        val paragraphCheckBoxSpans = strBuilder.getSpans(paragraph.start, paragraph.end, CheckBoxSpan::class.java)
        val isExist = paragraphCheckBoxSpans?.isNotEmpty() ?: false
        return Pair(isExist, paragraphCheckBoxSpans)
    }

    fun getNumberSpans(strBuilder: SpannableStringBuilder, paragraph: Paragraph): Pair<Boolean, Array<ParagraphStyleSpan>?> {
        val paragraphNumberSpans = strBuilder.getSpans(paragraph.start, paragraph.end, ParagraphStyleSpan::class.java)
        val isExist = paragraphNumberSpans?.isNotEmpty() ?: false
        return Pair(isExist, paragraphNumberSpans)
    }

    /**
     * Selection must not be null even though its type allows it, since the dereference below
     * throws. A null text skips the insert, but Selection and Paragraph are still adjusted.
     */
    fun insertCharAtParagraph(selection: Selection?, paragraph: Paragraph, text: Editable?, sequence: CharSequence) {
        //调整selection
        when {
            // With the paragraph starting at 5, a selection of 5..9 or 7..9 takes this branch, one
            // of 3..9 takes the next, and one of 1..4 is left unchanged.
            paragraph.start <= selection!!.start -> selection.expand(-1, 1)
            paragraph.start > selection.start && paragraph.start < selection.end -> selection.expand(0, 1)
            else -> {
            }
        }
        //插入
        text?.insert(paragraph.start, sequence)
        //调整段落
        paragraph.expand(0, 1)
    }

    /**
     * Nothing is removed when the flag is false; otherwise every span from getAlignSpans is
     * removed for this paragraph, and the other apply functions do the same with their own span
     * kinds.
     */
    fun applyAlignSpans(alignPair: Pair<Boolean, Array<AlignSpan>?>, paragraph: Paragraph, mSpans2Process: ParagraphSpanProcessor) {
        if (alignPair.first) {
            alignPair.second?.forEach {
                mSpans2Process.removeParagraphSpan(it, paragraph)
            }
        }
    }

    fun applyBulletSpans(bulletPair: Pair<Boolean, Array<QuoteStyleSpan>?>, paragraph: Paragraph, mSpans2Process: ParagraphSpanProcessor) {
        if (bulletPair.first) {
            bulletPair.second?.forEach {
                mSpans2Process.removeParagraphSpan(it, paragraph)
            }
        }
    }

    fun applyCheckBoxSpans(checkBoxPair: Pair<Boolean, Array<CheckBoxSpan>?>, paragraph: Paragraph, mSpans2Process: ParagraphSpanProcessor) {
        if (checkBoxPair.first) {
            checkBoxPair.second?.forEach {
                mSpans2Process.removeParagraphSpan(it, paragraph)
            }
        }
    }

    fun applyNumberSpans(numberPair: Pair<Boolean, Array<ParagraphStyleSpan>?>, paragraph: Paragraph, mSpans2Process: ParagraphSpanProcessor) {
        if (numberPair.first) {
            numberPair.second?.forEach {
                mSpans2Process.removeParagraphSpan(it, paragraph)
            }
        }
    }

    /**
     * Overwrites only the first character of the paragraph, and does nothing when text is null;
     * unlike insertCharAtParagraph it adjusts neither Selection nor Paragraph.
     */
    fun replaceCharAtParagraph(text: Editable?, paragraph: Paragraph, sequence: CharSequence) {
        text?.replace(paragraph.start, paragraph.start + 1, sequence)
    }

    /**
     * Each of these checks is an exact match on one code point (left-to-right mark, zero-width
     * no-break space, zero-width space, zero-width non-joiner), so no other invisible character
     * matches.
     */
    fun isLeftToRightMark(startChar: Char): Boolean {
        return startChar == '\u200e'
    }

    fun isZeroWidthNoBreakSpace(startChar: Char): Boolean {
        return startChar == '\uFEFF'
    }

    fun isZeroWidthSpace(startChar: Char): Boolean {
        return startChar == '\u200B'
    }

    fun isZeroWidthNonJoiner(startChar: Char): Boolean {
        return startChar == '\u200C'
    }
}
