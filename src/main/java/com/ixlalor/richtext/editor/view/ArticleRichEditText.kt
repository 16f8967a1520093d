/*
 * An EditText subclass for article editing that ties paragraph tracking, style application and
 * selection handling to one ParagraphHelper. Paragraph queries go through the paragraphLayout
 * getter, which reloads the current text into the helper's layout before returning it. applyStyle
 * and setRichText set the helper's busy flag while they run, and onSelectionChanged checks that
 * flag before calling the custom selection callback. The helper's text watcher is added on attach
 * and removed on detach. Watchers and attach listeners added through this class are also kept in
 * lists, so they can be removed together.
 */
package com.ixlalor.richtext.editor.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.ixlalor.richtext.editor.R
import kj.ReflectHolder
import kj.SpanTarget
import kj.TouchHandler
import lj.CharRules
import lj.EditorFlags
import lj.WordBreaker
import oj.Style
import oj.StyleRegistry
import com.oplus.richtext.editor.utils.Paragraph
import qj.ParagraphHelper
import qj.ParagraphLayout
import qj.SelectionRange
import ij.StyleValue
import com.dalreren.perftest.Logger
import zg.RichTextRefresher

class ArticleRichEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RichEditText(context, attrs, defStyleAttr), SpanTarget {

    /**
     * Called after applySpan and after an applyStyle call that returns true.
     */
    private var spanAppliedListener: UserDao? = null
    private var selectionChangedListener: SelectionChangedListener? = null
    /**
     * Within this class, only the debug log in applyMaxLength reads this.
     */
    var position: Int = 0
    /**
     * Written by getParagraphsInSelection as the number of paragraphs the selection spans.
     */
    var selectParagraphsCount: Int = 0
    /**
     * Index 0 holds the checked drawable and index 1 the unchecked one; either entry is null if
     * the resource cannot be loaded.
     */
    var checkBoxDrawable: Array<Drawable?> = arrayOf(ContextCompat.getDrawable(context, R.drawable.checkbox_on), ContextCompat.getDrawable(context, R.drawable.checkbox_off))

    companion object {
        private const val TAG = "ArticleRichEditText"
    }

    private var customSelectionListener: ((view: ArticleRichEditText, start: Int, end: Int) -> Unit)? = null
    private var flushParagraphStylesListener: ((view: ArticleRichEditText, spanFlags: SparseBooleanArray) -> Unit)? = null

    private val paragraphHelper = ParagraphHelper(this)
    private val touchHandler = ReflectHolder(TouchHandler::class.java, this)

    /**
     * The text is reassigned as the layout's source on every read, so callers see paragraphs for
     * the current text; getParagraphs(true) skips this refresh.
     */
    private val paragraphLayout: ParagraphLayout
        get() {
            paragraphHelper.layout().source = text
            return paragraphHelper.layout()
        }

    private var maxLength = 30000

    var flushParagraphStyles: ((view: ArticleRichEditText, spanFlags: SparseBooleanArray) -> Unit)?
        get() = flushParagraphStylesListener
        set(value) {
            flushParagraphStylesListener = value
        }

    /**
     * Starting at -1 makes the first real selection always count as a change.
     */
    private var lastSelectionStart: Int = -1
    private var lastSelectionEnd: Int = -1
    var onCustomSelectionChanged: ((view: ArticleRichEditText, start: Int, end: Int) -> Unit)?
        get() = customSelectionListener
        set(value) {
            customSelectionListener = value
        }

    init {
        isShowSoftInputOnFocus = false
    }
    /**
     * Replaces the whole filter array with one MaxLengthFilter, so any filter set earlier is
     * dropped; msgId is passed to that filter.
     */
    private fun applyMaxLength(maxCount: Int, msgId: Int) {
        maxLength = maxCount
        filters = arrayOf(MaxLengthFilter(context.applicationContext, maxLength, msgId))
        Logger.debug(TAG, "setMaxLength mPosition = $position, maxCount = $maxCount")
    }

    /**
     * The registry's current object is first attached to this view and then applied to the range,
     * and only after that is the listener told.
     */
    override fun applySpan(start: Int, end: Int, flag: Boolean) {
        with(StyleRegistry.instance.get()) {
            attach(this@ArticleRichEditText)
            applyRange(this@ArticleRichEditText, start, end, flag)
            spanAppliedListener?.onSpanApplied(this@ArticleRichEditText)
        }
    }


    /**
     * When touches are disabled, the touch handler is bypassed. Otherwise the handler gets the
     * event first, and super runs only if the handler returns false. A null event yields false.
     */
    override fun dispatchTouchEvent(event: MotionEvent?) = when {
        EditorFlags.instance.isTouchDisabled() -> super.dispatchTouchEvent(event)
        else -> event != null && (touchHandler.dispatch(event) || super.dispatchTouchEvent(event))
    }

    /**
     * Widens the selection to whole paragraphs. For example, a forward selection 5..12 looks up
     * offsets 5 and 11; if those fall in paragraphs 1 and 3, the result runs from paragraph 1's
     * start to paragraph 3's end, and the count becomes 3.
     */
    fun getParagraphsInSelection(): SelectionRange {
        val source = SelectionRange(this)
        val layout = paragraphLayout
        val startIndex = layout.indexOf(source.start())
        // A forward selection's end is exclusive, so the character before it picks the last
        // paragraph; a backward or empty selection uses its end as is.
        val endIndex = layout.indexOf(if (source.isBackward() || source.end() == source.start()) source.end() else source.end() - 1)
        selectParagraphsCount = endIndex-startIndex+1
        return SelectionRange(layout.paragraphStart(startIndex), layout.paragraphEnd(endIndex))
    }

    /**
     * Returning true consumes the delete key. That happens when the guard is already set, or when
     * the selection's range counts one and starts on a separator. Otherwise the guard is set and
     * false lets the deletion go ahead.
     */
    override fun handleDelete(): Boolean {
        if (isDeleteGuarded()) return true
        //不允许删除空段落
        val source = text
        //当前选择的段落
        val selection = SelectionRange(this)
        //选择段落内的合并后段落
        val paragraph = paragraphHelper.layout().findRange(source, selection)
        // 如果要删除的段落是空段落
        if (paragraph.count() == 1 && source?.get(paragraph.start()) in CharRules.instance.separators()) {
            return true
        }
        paragraphHelper.setDeleteGuard(true)
        return false
    }

    /**
     * Only listeners added through addTextWatcher and addAttachStateListener are tracked here; the
     * helper's watcher added on attach is not in the list.
     */
    private val textWatchers = mutableListOf<TextWatcher>()
    private val attachStateListeners = mutableListOf<View.OnAttachStateChangeListener>()

    fun addTextWatcher(textWatcher: TextWatcher) {
        super.addTextChangedListener(textWatcher)
        textWatchers.add(textWatcher)
    }

    fun addAttachStateListener(onAttachStateChangeListener: View.OnAttachStateChangeListener) {
        super.addOnAttachStateChangeListener(onAttachStateChangeListener)
        attachStateListeners.add(onAttachStateChangeListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addTextChangedListener(paragraphHelper.watcher())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(paragraphHelper.watcher())
    }


    fun setNotifySelectionChangeEnabled(enabled: Boolean) {
        mNotifySelectionChange = enabled
    }
    /**
     * The outer listener gets the selection only while text-change notification is enabled. The
     * word check then nudges the selection forward by one when the character at selStart is a word
     * character and the text extends past wordEnd + 1. Notification is switched off around
     * setSelection, so the nested callback returns early. Example: a caret at 3 moves to 4, and a
     * selection 3..7 becomes 4..7.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (!mNotifySelectionChange) return
        if (mNotifySelectionChange && isTextChangeListenerEnabled()) {
            selectionChangedListener?.onSelectionChanged(selectionStart, selectionEnd)
        }
        val source = text
        val wordEnd = WordBreaker.instance.wordEndIndex(source.toString(), selStart)
        val nextChar = if (source != null && selStart < source.length) source[selStart] else null
        //选择中间的单词时不允许选中一半
        if (nextChar != null && WordBreaker.instance.isWordChar(nextChar) && source != null && source.length > wordEnd + 1) {
            mNotifySelectionChange = false
            if (selStart == selEnd) {
                if (!EditorFlags.instance.isCursorJumpDisabled()) {
                    setSelection(selStart + 1, selEnd + 1)
                }
            } else {
                // A backward selection, where selStart is greater than selEnd, is left as is.
                if (selStart + 1 <= selEnd) {
                    setSelection(selStart + 1, selEnd)
                }
            }
            mNotifySelectionChange = true
        } else if (lastSelectionStart != selStart || lastSelectionEnd != selEnd) {
            lastSelectionStart = selStart
            lastSelectionEnd = selEnd
            if (!paragraphHelper.isBusy()) {
                onCustomSelectionChanged?.invoke(this, selStart, selEnd)
            }
        }
    }

    fun removeAttachStateListeners() {
        attachStateListeners.forEach { super.removeOnAttachStateChangeListener(it) }
        attachStateListeners.clear()
    }

    fun removeTextWatchers() {
        textWatchers.forEach { super.removeTextChangedListener(it) }
        textWatchers.clear()
    }

    /**
     * The value is applied as the minimum height, and the assignment is skipped when it is
     * unchanged.
     */
    fun setPaddingTop(padding: Int) {
        if (padding != minimumHeight) minimumHeight = padding
    }

    /**
     * The busy flag keeps selection changes made during the apply from reaching
     * onCustomSelectionChanged. The result of style.apply is returned unchanged.
     */
    fun <V, C : StyleValue> applyStyle(style: Style<V, C>, value: V): Boolean {
        paragraphHelper.setBusy(true)
        return style.apply(this, value).also {
            if (it) {
                spanAppliedListener?.onSpanApplied(this@ArticleRichEditText)
            }
            paragraphHelper.setBusy(false)
        }
    }

    fun getParagraphs(directly: Boolean): ArrayList<Paragraph> = when {
        directly -> paragraphHelper.layout().paragraphs
        else -> paragraphLayout.paragraphs
    }

    fun isTextChangeListenerEnabled(): Boolean {
        return textChangeListenerEnabled
    }

    private var textChangeListenerEnabled = true

    fun setTextChangeListenerEnabled(enabled: Boolean) {
        textChangeListenerEnabled = enabled
    }

    fun setOnSelectionChangedListener(listener: SelectionChangedListener?) {
        selectionChangedListener = listener
    }

    fun setSpanAppliedListener(listener: UserDao?) {
        spanAppliedListener = listener
    }

    fun setMaxLength(maxLength: Int) {
        applyMaxLength(maxLength, R.string.rich_note_reach_folder_name_lenth_limit)
    }

    /**
     * Selection notification is off during setText, so the resulting selection change is ignored.
     * The paragraph styles are flushed with the helper's span flags, but only when the helper was
     * not already busy.
     */
    fun setRichText(editable: Editable?) {
        mNotifySelectionChange = false
        setText(editable)
        if (!paragraphHelper.isBusy()) {
            paragraphHelper.setBusy(true)
            flushParagraphStylesListener?.invoke(this@ArticleRichEditText, paragraphHelper.spanFlags())
            paragraphHelper.setBusy(false)
        }
        mNotifySelectionChange = true
    }

    fun setUseSpanSerial(useSerial: Boolean) {
        paragraphHelper.setSpanSerial(useSerial)
    }

    fun refreshStyles() {
        RichTextRefresher.instance.refresh(this)
    }
}
