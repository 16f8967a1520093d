package com.oplus.richtext.editor.styles

import android.text.Editable
import android.text.SpannableStringBuilder
import com.dalreren.perftest.NumberSpan
import com.dalreren.perftest.ParagraphSpanHelper
import com.dalreren.perftest.RichTextConfig
import com.oplus.richtext.editor.utils.Paragraph
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichEditText

class ArticleNumberStyle : ArticleParagraphStyle<Boolean, NumberSpan>() {
    override fun analyticsValueFor(value: Boolean?): String? {
        return if (value != null) {
            (if (value) "select" else "cancel") + " style as Ordered List}"
        } else
            null
    }

    private fun applyNumbers(
        strBuilder: SpannableStringBuilder,
        fromPos: Selection?,
        value: Boolean?,
        source: Editable?
    ){
        var lineNumber = 1
        var insertedCount = 0
        var removedCount = 0
        // Each paragraph is read from the snapshot at its original offsets, then shifted past the
        // markers already inserted or removed above it in the live text.
        paragraphs?.forEach {
            val allSpans = collectSpans(strBuilder,it,spanProcessor)
            // 收集段落上的复选框、项目符号和对齐样式
            val checkBoxes =ParagraphSpanHelper.getCheckBoxSpans(strBuilder,it)
            val bulletSpans = ParagraphSpanHelper.getBulletSpans(strBuilder, it)
            val alignSpans = ParagraphSpanHelper.getAlignSpans(strBuilder,it)
            // 从上至下，保存当前行是否是选中行
            val sureChecks = it.overlaps(fromPos)
            // 按之前插入和删除的字符数平移段落位置
            it.expand(-insertedCount, insertedCount)
            it.expand(removedCount, -removedCount)
            // A null value counts as off for selected paragraphs; unselected ones keep whether
            // they had a number.
            val shouldSwitch = shouldSwitchNumberSpan(sureChecks,value,allSpans.first)
            if (shouldSwitch) {
                val checkResult = insertNumberMarker(it,source,insertedCount)
                insertedCount = checkResult
                // Lines are recorded in order, so the line above has already been handled in this
                // pass when computeNumber reads it.
                insertNumberSpan(recordNumber(lineNumber),it)
                ParagraphSpanHelper.applyBulletSpans(bulletSpans, it, spanProcessor)
                // Bullet, checkbox and alignment spans collected earlier are re-added on the
                // numbered paragraph.
                ParagraphSpanHelper.applyCheckBoxSpans(checkBoxes, it, spanProcessor)
                ParagraphSpanHelper.applyAlignSpans(alignSpans,it,spanProcessor)
            } else {
                val checkResult = removeNumberMarker(it,source,removedCount)
                removedCount = checkResult
                // Plain lines record their checkbox and bullet state by line number and add
                // nothing to type1Styles.
                ParagraphSpanHelper.addCheckBox(checkBoxes.first,lineNumber,type2Styles)
                ParagraphSpanHelper.addBullet(bulletSpans.first,lineNumber,type3Styles)
            }
            lineNumber++
        }
    }

    private fun shouldSwitchNumberSpan(
        sureChecks:Boolean,
        value: Boolean?,
        hasNumber: Boolean
    ):Boolean{
        return if (sureChecks) value ?: false else hasNumber
    }


    private fun applyNumberStyle(
        source: ArticleRichEditText,
        fromPos: Selection?,
        value: Boolean?
    ){
        val strBuilder = source.getText()
        // Edits go to strBuilder, while the copy keeps the original spans for reading.
        val sourceStyledString: SpannableStringBuilder = SpannableStringBuilder(strBuilder)

        applyNumbers(sourceStyledString, fromPos, value, strBuilder)

        removeParagraphSpans(sourceStyledString)
        applyGroupSpans()
        spanProcessor.setEndSelection(savedSelection)
        strBuilder?.let { spanProcessor.apply(source, it) }
    }

    private fun recordNumber(
        currentLineNumber:Int):Int{
        val number = computeNumber(currentLineNumber)
        type1Styles.put(currentLineNumber, number)  // record number
        return number
    }

    private fun removeNumberMarker(currentParagraph: Paragraph, strBuilder: Editable?,removedCount:Int):Int{
        var count = removedCount
        if (!currentParagraph.isEmpty && strBuilder!![currentParagraph.start] == '\u200b'){
            // A marker at or before the selection start moves both ends left, so 5..9 becomes
            // 4..8. A marker inside the selection only shortens it, so 5..9 becomes 5..8. A marker
            // at or after the end leaves the selection as it is.
            if (currentParagraph.start <= savedSelection!!.start){
                savedSelection!!.expand(1,-1)
            } else if(currentParagraph.start > savedSelection!!.start && currentParagraph.start < savedSelection!!.end){
                savedSelection!!.expand(0,-1)
            }
            // Deleting the marker shortens the paragraph by one, and the returned count shifts
            // later paragraphs left.
            strBuilder.delete(currentParagraph.start, currentParagraph.start + 1)
            currentParagraph.expand(0,-1)
            count += 1
        }
        return count
    }

    private fun insertNumberMarker(currentParagraph: Paragraph, strBuilder: Editable?, insertedCount:Int):Int{
        var insertCount = insertedCount
        val hasZeroSpace = if (currentParagraph.isEmpty) ' ' else strBuilder!![currentParagraph.start]
        // 行首已是编号占位符时不处理
        if(currentParagraph.isEmpty || !ParagraphSpanHelper.isZeroWidthSpace(hasZeroSpace)
        ) {
            if(ParagraphSpanHelper.isZeroWidthNoBreakSpace(hasZeroSpace)
                || ParagraphSpanHelper.isZeroWidthNonJoiner(hasZeroSpace)
                || ParagraphSpanHelper.isLeftToRightMark(hasZeroSpace)){
                // 行首是其他占位符，替换为编号占位符
                ParagraphSpanHelper.replaceCharAtParagraph(strBuilder, currentParagraph, "\u200b")
            } else {
                // 行首没有占位符，插入编号占位符
                ParagraphSpanHelper.insertCharAtParagraph(savedSelection, currentParagraph, strBuilder, "\u200b")

                insertCount += 1
            }
        }
        return insertCount
    }


    private fun prepareToApply(source:ArticleRichEditText,isSplitByNewLine: Boolean, fromPos: Selection?){
        clearState()
        paragraphs = source.getParagraphs(isSplitByNewLine)
        savedSelection = Selection(source)
        spanProcessor.setStartSelection(fromPos)
    }

    private fun insertNumberSpan(
        computedNumber:Int,
        currentParagraph: Paragraph,
    ){
        val numberSpan = createNumberSpan(computedNumber, currentParagraph)
        spanProcessor.addParagraphSpan(numberSpan,currentParagraph)
    }

    private fun createNumberSpan(
        number:Int,
        currentParagraph: Paragraph
    ):NumberSpan{
       // The span is told whether its paragraph is empty, first or last, and takes its look from
       // RichTextConfig.numberSpanStyle().
       return NumberSpan(number, RichTextConfig.numberSpanStyle(), currentParagraph.isEmpty, currentParagraph.isFirst,currentParagraph.isLast)
    }

    private fun computeNumber(currentLineNumber: Int):Int{
        // 编号接续上一行的编号，上一行没有编号时从 1 开始
        var number = 1
        for (i in 1 until currentLineNumber) {
            number = type1Styles[i]
            number = if (number == 0) 1 else number + 1
        }
        return number
    }

    override fun applyParagraphStyle(
        editor: ArticleRichEditText,
        selectedParagraphs: Selection?,
        value: Boolean?,
        directly: Boolean,
    ) {
        // Must run first, because applyNumberStyle reads the paragraphs and saved selection set
        // here.
        prepareToApply(editor,directly,selectedParagraphs)
        applyNumberStyle(editor,selectedParagraphs,value)
    }

    /**
     * Renumbers the numbered paragraphs after another style changed the lines around them; with no
     * selection no paragraph is switched on or off.
     */
    fun refresh(editor: ArticleRichEditText, selectedParagraphs: Selection?, value: Boolean?) {
        // Uses false as the split flag; a null value switches off any selected paragraph, since
        // null counts as off.
        applyParagraphStyle(editor, selectedParagraphs, value, false)
    }

    companion object
}
