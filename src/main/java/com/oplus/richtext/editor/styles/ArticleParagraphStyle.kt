/*
 * Base for paragraph-level styles (numbering, bullets, titles), where subclasses implement
 * applyParagraphStyle and this class supplies the shared work. applyToSelection and
 * applyToParagraphs both set the editor's text direction before delegating: the first passes
 * directly=true after a size guard, and the second passes directly=false. A subclass records
 * per-paragraph marks in the three SparseIntArrays and the paragraphs list. applyGroupSpans then
 * merges each run of adjacent marked paragraphs into one group span queued on spanProcessor.
 * clearState resets the processor, the arrays and savedSelection between runs.
 */
package com.oplus.richtext.editor.styles

import android.app.Activity
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import com.dalreren.perftest.BulletSpan
import com.dalreren.perftest.ClassSpanCollector
import com.dalreren.perftest.ListLevelSpan
import com.dalreren.perftest.Logger
import com.dalreren.perftest.NumberSpan
import com.dalreren.perftest.ParagraphSpanProcessor
import com.dalreren.perftest.RichSpan
import com.dalreren.perftest.SpanCollector
import com.oplus.community.common.utils.showToast
import com.oplus.richtext.editor.R
import com.oplus.richtext.editor.collector.SpanCollectMode
import com.oplus.richtext.editor.utils.Paragraph
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * 文章段落样式的基类
 */
abstract class ArticleParagraphStyle<V, C : RichSpan> : ArticleStyle<V, C>() {
    /**
     * Marks for numbering, bullets and titles, in that order, keyed by paragraph index plus one. A
     * value above zero means the paragraph has that type, and an absent key reads as zero.
     */
    protected val type1Styles = SparseIntArray()
    protected val type2Styles = SparseIntArray()
    protected val type3Styles = SparseIntArray()

    /**
     * Collects group spans to add or remove; addSpan, removeParagraphSpans and clearState all work
     * on this one instance.
     */
    protected val spanProcessor = ParagraphSpanProcessor()

    /**
     * The paragraphs that addGroupSpan walks; when null, no group spans are built.
     */
    protected var paragraphs: ArrayList<Paragraph>? = null
    protected var savedSelection: Selection? = null

    override fun applyToSelection(editor: ArticleRichEditText, value: V): Boolean {
        val selection = getSelection(editor)
        // The style is refused only when both limits are exceeded: more than 99 selected
        // paragraphs and text longer than 10000 characters. Then a toast is shown, nothing changes
        // and false is returned.
        if (editor.selectParagraphsCount > WARNING_SELECT_PARAGRAPHS_COUNT &&
            editor.length() > WARNING_EDITOR_TEXT_METRIC
        ) {
            showToast(editor.context, R.string.apply_too_many_styles_toast_tips)
            return false
        }
        applyTextDirection(editor)
        applyParagraphStyle(editor, selection, value, true)
        return true
    }

    private fun applyTextDirection(editor: ArticleRichEditText) {
        val context = editor.context
        // A context that is not an Activity always yields left-to-right, even inside a
        // right-to-left layout.
        editor.textDirection = if (context is Activity && context.window.decorView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            View.TEXT_DIRECTION_RTL
        } else {
            View.TEXT_DIRECTION_LTR
        }
    }

    override fun getSelection(editor: ArticleRichEditText): Selection {
        return editor.paragraphsInSelection
    }

    abstract fun applyParagraphStyle(
        editor: ArticleRichEditText,
        selectedParagraphs: Selection?,
        value: V?,
        directly: Boolean
    )

    /**
     * 应用特定段落的样式 类型可以是[TYPE_NUMBER][TYPE_TITLE][TYPE_BULLET]
     */
    fun applyToParagraphs(editor: ArticleRichEditText, selectedParagraphs: Selection, value: V) {
        applyTextDirection(editor)
        applyParagraphStyle(editor, selectedParagraphs, value, false)
    }

    /**
     * 将styles中原本要添加到同一个[type]的所有相邻段落的[GroupSpan]聚合在一起
     */
    protected fun applyGroupSpans() {
        // Each type is grouped from its own array, so one paragraph can fall inside a number, a
        // bullet and a title group at once.
        addGroupSpan(type1Styles, TYPE_NUMBER)
        addGroupSpan(type2Styles, TYPE_BULLET)
        addGroupSpan(type3Styles, TYPE_TITLE)
    }

    /**
     * 将styles中原本要添加到同一个[type]的所有相邻段落的[GroupSpan]聚合在一起，
     * 按条件添加编号、无序和标题
     * @param type [TYPE_NUMBER]、[TYPE_BULLET]、[TYPE_TITLE]
     */
    private fun addGroupSpan(styles: SparseIntArray, type: Int) {
        Logger.d(TAG, "addGroupSpan styles= $styles, type is $type")
        val paragraphSize = paragraphs?.size ?: 0
        if (styles.size() == 0) {
            return
        }

        if (paragraphSize > 0) {
            var startPos = -1
            var endPos = -1

            /**
             *  分别遍历n个段落，若出现连续几个段落都存在某个类型，则将这几个段落类型合在一起，
             *  调用[addSpan]，往startPos到endPos范围内添加段落类型段。
             *  @param paragraphSize 能选中的段落总数
             */
            for (i in 0..<paragraphSize) {
                // Keys are one-based, so paragraph i is looked up at i + 1.
                val hasType = if (styles[i + 1] > 0) true else false
                if (startPos == -1 && hasType) {
                    // 若之前都没有出现hasType, 如果此时出现了， 则把此段落开始位置记录到startPos
                    startPos = paragraphs!![i].start
                }

                // The last paragraph must close any open run, since no later paragraph can.
                if (i == paragraphSize - 1) {
                    // 判断非[addSpan]的条件
                    if (hasType) {
                        // 若遍历到最后一个段落，且hasType，endPos直接是最后一个段落的end
                        if (startPos == -1) {
                            startPos = paragraphs!![i].start
                        }
                        endPos = paragraphs!![i].end
                    } else {
                        if (startPos >= 0) {
                            // endPos是不需要加入的段落起始位置
                            endPos = paragraphs!![i].start
                        }
                    }
                } else {
                    // 不是最后一个段落，判断非[addSpan]的条件
                    if (startPos >= 0 && !hasType) {
                        // 如果没有该种类型了就，直接将startPos到此段落的stat做这N个段落类型段。
                        endPos = paragraphs!![i].start
                    }
                }

                // Example: take paragraphs [0,5) [5,10) [10,15) [15,20) with marks at keys 2 and
                // 3. The run opens at 5 when i=1 and closes at 15 when i=3, giving one group span
                // over [5,15). While endPos is still -1 the test fails, so an open run keeps
                // growing.
                if (startPos >= 0 && endPos >= startPos) {
                    Logger.d(TAG, "add group span [$startPos, $endPos]")
                    addSpan(type, startPos, endPos)
                    // addSpan后，两个控制变量值重置为-1
                    startPos = -1
                    endPos = -1
                }
            }
        }
    }

    /**
     * Maps the type code to a fresh NumberSpan(0), BulletSpan or ListLevelSpan; any other code
     * adds nothing.
     */
    private fun addSpan(type: Int, startPos: Int, endPos: Int) {
        val paragraphsSelection = Selection(startPos, endPos)
        when (type) {
            TYPE_NUMBER -> {
                spanProcessor.addGroupSpan(NumberSpan(0), paragraphsSelection)
            }
            TYPE_BULLET -> {
                spanProcessor.addGroupSpan(BulletSpan(), paragraphsSelection)
            }
            TYPE_TITLE -> {
                spanProcessor.addGroupSpan(ListLevelSpan(), paragraphsSelection)
            }
        }
    }

    /**
     * 将选中区域的段落的指定Span提取出来
     *
     * @param strBuilder 可编辑的段落
     * @param paragraph 需要处理的段落需要在调用此函数后移除掉
     */
    protected fun collectSpans(
        strBuilder: SpannableStringBuilder,
        paragraph: Paragraph,
        mSpans2Process: ParagraphSpanProcessor
    ): Pair<Boolean, List<RichSpan>?> {
        // hasSpans is true only for a non-null, non-empty result. The spans go to the given
        // processor's removeParagraphSpans for this paragraph and are also returned.
        val spans = getSpans(strBuilder, paragraph, SpanCollectMode.SPAN_FLAGS)
        var hasSpans = false
        if (!spans.isNullOrEmpty()) {
            hasSpans = true
        }
        mSpans2Process.removeParagraphSpans(spans, paragraph)
        return hasSpans.to(spans)
    }

    /**
     * 将范围内所有段落的编号、无序和标题Span去除
     */
    protected fun removeParagraphSpans(strBuilder: SpannableStringBuilder) {
        // Scans the whole builder, not just a selection, for each of the three span classes and
        // passes every hit to spanProcessor.removeGroupSpan.
        val numbers = strBuilder.getSpans(0, strBuilder.length, NumberSpan::class.java)
        numbers?.forEach { span ->
            spanProcessor.removeGroupSpan(span)
        }
        val bullets = strBuilder.getSpans(0, strBuilder.length, BulletSpan::class.java)
        bullets?.forEach { span ->
            spanProcessor.removeGroupSpan(span)
        }
        val titles = strBuilder.getSpans(0, strBuilder.length, ListLevelSpan::class.java)
        titles?.forEach { span ->
            spanProcessor.removeGroupSpan(span)
        }
    }

    /**
     * paragraphs is not reset here, so a later addGroupSpan still sees the last list.
     */
    protected fun clearState() {
        spanProcessor.clear()
        type1Styles.clear()
        type2Styles.clear()
        type3Styles.clear()
        savedSelection = null
    }

    override fun newSpanCollector(spanClazz: Class<out RichSpan>): SpanCollector =
        ClassSpanCollector(spanClazz)

    companion object {
        private const val TAG = "ParagraphStyle"
        // Thresholds for the guard in applyToSelection; the type codes below are the values
        // addGroupSpan and addSpan switch on.
        private const val WARNING_SELECT_PARAGRAPHS_COUNT = 99
        private const val WARNING_EDITOR_TEXT_METRIC = 10000
        private const val TYPE_NUMBER = 1
        private const val TYPE_BULLET = 2
        private const val TYPE_TITLE = 3
    }
}
