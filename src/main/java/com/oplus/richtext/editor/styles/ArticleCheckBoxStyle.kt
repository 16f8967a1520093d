package com.oplus.richtext.editor.styles

import android.text.Editable
import android.text.SpannableStringBuilder
import com.dalreren.perftest.CheckBoxListener
import com.dalreren.perftest.CheckBoxSpan
import com.dalreren.perftest.NumberSpan
import com.dalreren.perftest.ParagraphStyleSpan
import com.dalreren.perftest.ParagraphSpanHelper
import com.dalreren.perftest.Span
import com.oplus.richtext.editor.utils.Paragraph
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 *  checkboxSpan 添加逻辑
 *
 *  1. 遍历段落，选区内的段落根据 value 决定是否设置复选框，选区外的段落保持原有状态
 *  2. 设置复选框的段落行首插入或替换为 ZERO_WIDTH_NON_JOINER 占位符，取消的段落删除该占位符
 *  3. 需要在重新插入checkboxSpan时恢复 listener 和 checkBoxDrawable
 *
 */
class ArticleCheckBoxStyle : ArticleParagraphStyle<Boolean, CheckBoxSpan>() {
    /**
     * 新设置的复选框使用的选中状态，使用一次后重置
     */
    private var pendingChecked = false

    private var listener: CheckBoxListener? = null

    private var insertedCount = 0
    private var removedCount = 0

    private fun prepareToApply(source:ArticleRichEditText,isSplitByNewLine: Boolean, fromPos: Selection?){
        // Must run before applyCheckBoxes, which reads the paragraphs and savedSelection set here;
        // savedSelection starts as the editor's current selection and is later shifted as markers
        // are added or removed.
        clearState()
        insertedCount = 0
        removedCount = 0
        paragraphs = source.getParagraphs(isSplitByNewLine)
        spanProcessor.setStartSelection(fromPos)
        savedSelection = Selection(source)
    }

    private fun removeNumberSpans(
        numbers: Pair<Boolean, Array<ParagraphStyleSpan>?>,
        hasRemoveNumberSpan: Boolean,
        currentParagraph: Paragraph
    ):Boolean{
        // Accumulates across paragraphs: once any paragraph has had number spans removed, the
        // result stays true, so applyCheckBoxes knows to refresh the numbering.
        var resSpan = hasRemoveNumberSpan
        if (numbers.first) {
            numbers.second?.forEach { span ->
                spanProcessor.removeParagraphSpan(span, currentParagraph)
            }
            resSpan = true
        }
        return resSpan
    }

    private fun insertCheckBoxMarker(
        currentParagraph: Paragraph,
        strBuilder: Editable?,
        insertedCount:Int,
        allSpans:Pair<Boolean, List<Span>?>
    ):Pair<Int,Boolean>{
        // Returns the updated insertion count and the state for the new span. A paragraph already
        // starting with the marker keeps the state of its CheckBoxSpan if the first collected span
        // is one. Otherwise, like every newly marked paragraph, it takes pendingChecked, which is
        // then reset. So with pendingChecked true and three unmarked paragraphs selected, only the
        // first starts checked.
        var insertCount = insertedCount
        var checkState = false
        // 行首字符，空段落按空格处理
        val hasZeroSpace = if (currentParagraph.isEmpty) ' ' else strBuilder!![currentParagraph.start]
        if(!currentParagraph.isEmpty && ParagraphSpanHelper.isZeroWidthNonJoiner(hasZeroSpace)){
            if (allSpans.first) {
                val firstSpan = allSpans.second!!.elementAt(0) // 段落中已有checkBoxSpan
                if (firstSpan is CheckBoxSpan){
                    checkState = firstSpan.isChecked()
                } else {
                    //段落中无checkBoxSpan, 使用待设置的选中状态
                    checkState = pendingChecked
                    pendingChecked = false
                }
            } else {
                //段落中无checkBoxSpan, 使用待设置的选中状态
                checkState = pendingChecked
                pendingChecked = false
            }
        } else {// 行首第一个字符不是ZERO_WIDTH_NON_JOINER或者是空段落, 需要
                // 插入/替换 checkBoxMarker
                if(ParagraphSpanHelper.isZeroWidthNoBreakSpace(hasZeroSpace)
                    || ParagraphSpanHelper.isZeroWidthSpace(hasZeroSpace)
                    || ParagraphSpanHelper.isLeftToRightMark(hasZeroSpace)) {
                    // 行首是其他占位符，替换为复选框占位符
                    ParagraphSpanHelper.replaceCharAtParagraph(strBuilder, currentParagraph, "\u200c")
                } else {
                    // 行首没有占位符，插入复选框占位符
                    ParagraphSpanHelper.insertCharAtParagraph(savedSelection, currentParagraph, strBuilder, "\u200c")
                    // Only a real insertion lengthens the text, so only it is counted; replacing
                    // another placeholder leaves later offsets unchanged.
                    insertCount += 1
                }
                if (checkState != pendingChecked) {
                    checkState = pendingChecked
                }
                pendingChecked = false
        }
        return Pair(insertCount,checkState)
    }

    private fun removeCheckBoxMarker(
        currentParagraph: Paragraph,
        strBuilder: Editable?,
        removedCount: Int
    ):Int{
        var count = removedCount
        if(!currentParagraph.isEmpty && strBuilder!![currentParagraph.start] == '\u200c'){
            // Marker before selection start: both ends move left by one, e.g. selection 5..9
            // becomes 4..8.
            if (currentParagraph.start < savedSelection!!.start){
                savedSelection!!.expand(1,-1)
            } else if(currentParagraph.start >= savedSelection!!.start && currentParagraph.start < savedSelection!!.end) {
                savedSelection!!.expand(0,-1)
            }
            strBuilder.delete(currentParagraph.start, currentParagraph.start + 1)
            // The paragraph loses its first character, so its end is pulled back by one; the
            // returned count lets applyToParagraphs shift every later paragraph left.
            currentParagraph.expand(0,-1)
            count ++
        }
        return count
    }


    private fun applyCheckBoxes(
        source:ArticleRichEditText,
        value: Boolean?,
        fromPos: Selection?) {
        val strBuilder = source.getText()
        // The copy keeps the original spans and offsets for reading while markers are inserted
        // into and deleted from the live text.
        val sourceStyledString: SpannableStringBuilder = SpannableStringBuilder(strBuilder)

        val hasRemoveNumberSpan = applyToParagraphs(sourceStyledString, fromPos, value, strBuilder,source,false)
        removeParagraphSpans(sourceStyledString)
        applyGroupSpans()
        spanProcessor.setEndSelection(savedSelection)
        // Queued span changes reach the editor only here, with the selection already adjusted for
        // marker edits; a null text skips the apply.
        strBuilder?.let { spanProcessor.apply(source, it) }
        if (hasRemoveNumberSpan) {
            ArticleStyles.numberStyle.refresh(source, null, null) // 用于 refresh第二阶段的类型
        }
    }

    private fun applyToParagraphs(
        strBuilder: SpannableStringBuilder,
        fromPos: Selection?,
        value: Boolean?,
        source: Editable?,
        article: ArticleRichEditText,
        hashRemoveNumberSpan: Boolean
    ): Boolean{
        var insertedCount = 0
        var removedCount = 0
        var currentLineNumber = 1
        var hasRemovedNumberSpan = hashRemoveNumberSpan
        // Spans and the overlap test use the snapshot's original offsets, so they come before the
        // shift to the paragraph's place in the live text; e.g. after two insertions and no
        // deletions, a paragraph at 10..15 is edited at 12..17.
        paragraphs?.forEach { currentParagraph ->
            // collect样式
            val allSpans = collectSpans(strBuilder, currentParagraph, spanProcessor)
            // collect 段落上的编号、项目符号和对齐样式
            val numbers = ParagraphSpanHelper.getNumberSpans(strBuilder, currentParagraph)
            val bulletSpans = ParagraphSpanHelper.getBulletSpans(strBuilder, currentParagraph)
            val alignSpans = ParagraphSpanHelper.getAlignSpans(strBuilder, currentParagraph)
            // 从上至下，保存当前行是否是选中行
            val sureChecks = currentParagraph.overlaps(fromPos)
            // 按之前插入和删除的字符数平移段落位置
            currentParagraph.expand(-insertedCount, insertedCount)
            currentParagraph.expand(removedCount, -removedCount)
            // Selected paragraphs follow value, with null meaning off; unselected ones keep
            // whether they already had a checkbox.
            val shouldSwitch = shouldSwitchCheckBox(sureChecks,value,allSpans.first)
            if (shouldSwitch) {
                // 设置当前行为类型2
                val checkResult = insertCheckBoxMarker(currentParagraph,source,insertedCount,allSpans)
                insertedCount = checkResult.first
                val checkBoxState = checkResult.second
                recordLine(currentLineNumber)
                insertCheckBox(article,checkBoxState,currentParagraph)
                // A checkbox line drops its number spans but keeps its bullet and alignment spans,
                // which are re-added on the paragraph.
                hasRemovedNumberSpan = removeNumberSpans(numbers,hasRemovedNumberSpan,currentParagraph)
                ParagraphSpanHelper.applyBulletSpans(bulletSpans, currentParagraph, spanProcessor)
                ParagraphSpanHelper.applyAlignSpans(alignSpans,currentParagraph,spanProcessor)
            } else {
                // 去除类型2
                val checkResult = removeCheckBoxMarker(currentParagraph,source,removedCount)
                removedCount = checkResult
                // Lines left without a checkbox record, by line number, whether they carry a
                // number or a bullet.
                ParagraphSpanHelper.addNumber(numbers.first,currentLineNumber,type1Styles)
                ParagraphSpanHelper.addBullet(bulletSpans.first,currentLineNumber,type3Styles)
            }
            currentLineNumber++
        }

        return hasRemovedNumberSpan
    }


    private fun insertCheckBox(
        source: ArticleRichEditText,
        checkBoxState: Boolean,
        currentParagraph: Paragraph,
    ){
        // Each span takes the editor's current checkBoxDrawable and, when set, the listener, so
        // re-created spans keep both.
        val cbSpan = CheckBoxSpan(source.checkBoxDrawable, checkBoxState)
        listener?.let { cbSpan.setListener(it) }
        spanProcessor.addParagraphSpan(cbSpan,currentParagraph)
    }

    private fun shouldSwitchCheckBox(
        sureChecks:Boolean,
        value:Boolean?,
        hasChecked: Boolean
    ):Boolean{
        return if (sureChecks) value ?: false else hasChecked
    }

    private fun recordLine(currentLineNumber:Int){
        type2Styles.put(currentLineNumber, 1)
    }

    fun setCheckedInRange(editor: ArticleRichEditText, spanStart: Int, spanEnd: Int, isChecked: Boolean) {
        // Returns without change when the editor has no text. Each CheckBoxSpan overlapping
        // spanStart..spanEnd is removed and replaced by a new span with isChecked over that range.
        // All changes are queued on a cleared spanProcessor and applied in one step.
        val editable: Editable = editor.getText() ?: return
        spanProcessor.clear()
        val spans = editable.getSpans(spanStart, spanEnd, CheckBoxSpan::class.java)
        for (span in spans) {
            val currentParagraph = Paragraph(spanStart, spanEnd, false, true)
            spanProcessor.removeParagraphSpan(span!!, currentParagraph)
            insertCheckBox(editor, isChecked, currentParagraph)
        }
        spanProcessor.apply(editor, editable)
    }

    fun setPendingChecked(checked: Boolean) {
        pendingChecked = checked
    }

    fun setListener(notify: CheckBoxListener?) {
        listener = notify
    }

    override fun applyParagraphStyle(
        editor: ArticleRichEditText,
        selectedParagraphs: Selection?,
        value: Boolean?,
        directly: Boolean,
    ) {
        // The directly flag becomes getParagraphs' split-by-newline choice; preparation must come
        // before the pass.
        prepareToApply(editor,directly,selectedParagraphs)
        applyCheckBoxes(editor,value,selectedParagraphs)
    }

    override fun analyticsValueFor(value: Boolean?): String? = null

    companion object
}
