/*
 * A text field for rich text editing that keeps paragraph-level spans (quote, list, list holder,
 * alignment) attached to the right lines, splits character spans when a newline is typed inside
 * them, and hands paragraph changes to a ParagraphChangeHandler. For each edit the inner watcher
 * runs beforeTextChanged, onTextChanged and afterTextChanged in that order. The flags
 * enterKeyPressed, addNewlineChar, deleteNewlineChar, deletedSpanFlags and changeStart carry state
 * across those three calls, and afterTextChanged clears them at its end. isApplying is raised
 * while styles are applied or the paragraph handler runs, so the watcher skips its own bookkeeping
 * and selection changes are not passed on. The selection is also moved off symbol characters, and
 * undo commands are built around each change.
 */
package com.oplus.richtext.editor.view

import `as`.ParagraphChangeHandler
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.oplus.richtext.editor.R
import com.dalreren.perftest.AppLogger
import ds.ParagraphStyle
import ds.RichTextStyles
import ds.Style
import es.Command
import es.ParagraphCommand
import es.SpanChange
import es.TextCommand
import es.UndoCommand
import es.UndoManager
import com.oplus.richtext.editor.utils.Paragraph
import fs.ParagraphLayout
import fs.TextRange
import wr.CharacterSpan
import wr.FloatSpan
import wr.ListSpan
import wr.ParagraphSpan
import wr.QuoteSpan
import wr.Span
import com.oplus.richtext.core.spans.TextSizeSpan
import xr.SpanCleaner
import yr.ListSpanHolder
import yr.SpanHolder
import yr.StyleHost
import zr.FeatureFlags
import zr.SymbolFlags
import zr.TextUtil

/**
 * Besides the edit watcher, this view routes touches through styleHolder first, limits length with
 * a single input filter, and exposes paragraph ranges for the current selection.
 */
class RichEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEditText(context, attrs, defStyleAttr), StyleHost {

    companion object {
        private const val TAG = "RichEditText"
    }

    /**
     * Set only by shouldSkipDelete when it returns false. It is one of the conditions that make
     * afterTextChanged run the paragraph handler, and it is cleared there.
     */
    private var enterKeyPressed: Boolean = false

    // a single '\n' character was inserted
    private var addNewlineChar: Boolean = false

    // the deleted text contains a '\n' character
    private var deleteNewlineChar: Boolean = false

    /**
     * Receives selection changes only while selection notification and the text change listener
     * are both enabled.
     */
    private var selectionListener: OnSelectionChangedListener? = null

    /**
     * Rewritten each time paragraphsInSelection is read, holding the number of paragraphs that
     * range covers.
     */
    var selectParagraphsCount = 0

    var updateFocusIndexWhenUndo: (() -> Unit)? = null

    var undoNotifyChangeFocusToOther: (() -> Unit)? = null

    /**
     * Default limit until setMaxLength stores a new one through applyMaxLength.
     */
    private var maxLength: Int = 30000
    /**
     * Gets each touch event before the normal dispatch unless the legacy feature flag is on.
     */
    private val styleHolder = SpanHolder(ListSpanHolder::class.java, this)

    /**
     * Index 0 holds the checked drawable and index 1 the unchecked one, following the order in
     * init.
     */
    var checkBoxDrawable: Array<Drawable?>

    private val textWatcher: TextWatcher

    private val paragraphLayout = ParagraphLayout()

    /**
     * Keys 1 to 4 each record whether the text about to be deleted contains one given character.
     * afterTextChanged keeps a flag only if the change began at the current paragraph start.
     */
    private val deletedSpanFlags = SparseBooleanArray()

    /**
     * Guards against re-entry. While true, the watcher, onSelectionChanged and setRichText skip
     * their paragraph handling, because the changes come from this class itself.
     */
    private var isApplying: Boolean = false

    private val textWatchers: List<TextWatcher> = ArrayList()

    private val attachStateListeners: List<View.OnAttachStateChangeListener> = ArrayList()

    init {
        checkBoxDrawable = arrayOf(
            ContextCompat.getDrawable(context, R.drawable.checkbox_on),
            ContextCompat.getDrawable(context, R.drawable.checkbox_off),
        )
        // Created here but only registered on the text while the view is attached to a window.
        textWatcher = ParagraphTextWatcher()
        // Focusing the field does not open the soft keyboard by itself.
        showSoftInputOnFocus = false
    }

    private inner class ParagraphTextWatcher : TextWatcher {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // Stored before the try block so afterTextChanged can compare it with the paragraph
            // start even when the code below throws.
            changeStart = start
            try {
                // count of zero means a pure deletion. Changes made while applying styles are left
                // alone.
                if (isApplying || count <= 0) {
                    // skip
                } else {
                    val changed = text.subSequence(start, start + count)
                    // A multi-character insertion with a newline, such as pasting "a\nb", may
                    // create new lines, so paragraph spans at start are re-applied to the line
                    // there.
                    if (changed.length > 1 && changed.contains('\n')) {
                        val etext = this@RichEditText.text
                        updateParagraphSpans(etext, start)
                    } else if (count == 1) {
                        // a single character has added
                        addNewlineChar = changed[0] == '\n'
                        AppLogger.debug(TAG, "onTextChanged isAddNewlineChar=$addNewlineChar")
                    }
                }
                // Builds the insertion half of an undo record. The inserted text is copied and
                // stripped of paragraph spans, so only inline styling is kept. Kind 1 marks an
                // insertion and end is the full text length. A pure insert (before == 0) takes
                // commandId. A replacement (before > 0) reuses lastCommandId, which
                // beforeTextChanged set, so its deletion and insertion share one id.
                if (!isUndoing() && count > 0) {
                    val changed = text.subSequence(start, start + count)
                    val ssb = SpannableStringBuilder(changed)
                    removeParagraphSpans(ssb)
                    val command = textCommand
                    if (command != null) {
                        command.setKind(1)
                        command.content = ssb
                        command.start = start
                        command.end = text.length
                        when {
                            before == 0 -> {
                                command.commandId = commandId
                            }

                            before > 0 -> {
                                command.commandId = lastCommandId
                            }
                        }
                    }
                    addToUndoStack(command)
                }
            } catch (e: IndexOutOfBoundsException) {
                // A range error while reading the changed text is logged and dropped, so the edit
                // itself is not interrupted.
                AppLogger.error(TAG, null, e)
            }
        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int, after: Int
        ) {
            // Passes the line that holds the change start to SpanCleaner before the text changes.
            // This step is skipped until the view has a layout.
            if (s is Spanned && layout != null) {
                val lineOfLeft = layout.getLineForOffset(start)
                SpanCleaner.instance.clean(s, lineOfLeft)
            }
            // Records which of the four tracked characters, and whether a newline, are in the
            // range about to be removed or replaced.
            if (!isApplying && count > 0) {
                val deleted = s.subSequence(start, start + count)
                deletedSpanFlags.put(
                    1,
                    deleted.contains("\u200b"))
                deletedSpanFlags.put(
                    2,
                    deleted.contains("\u200c"))
                deletedSpanFlags.put(
                    3,
                    deleted.contains("\ufeff"))
                deletedSpanFlags.put(
                    4,
                    deleted.contains("\u200e"))
                deleteNewlineChar = deleted.contains(
                    '\n'
                )
            }
            // When a newline is deleted, zero-length TextSizeSpans at start + 1 are removed and
            // recorded as a span change with operation 9. Each span is removed before the checks
            // for the recycler view, paragraph handler and undo manager. If any of those is
            // missing, `continue` skips the record. size keeps the id used, so the text command
            // below shares it.
            if (!isUndoing()) {
                var size = -1
                if (deleteNewlineChar && s is Editable && start + 1 <= s.length) {
                    // has delete new line
                    val editable = s
                    val spans =
                        editable.getSpans(start + 1, start + 1, TextSizeSpan::class.java)
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        if (spanStart == spanEnd) {
                            editable.removeSpan(span)
                            val mCommand = UndoCommand(
                                richRecyclerView ?: continue, paragraphHandler ?: continue, position, undoStackHelper ?: continue
                            )
                            size = commandId
                            mCommand.commandId = size
                            mCommand.operation = 9
                            val changes = mCommand.spanChanges
                            changes.add(
                                SpanChange(
                                    TextRange(spanStart, spanEnd), 0, -1, span.value
                                )
                            )
                            addToUndoStack(mCommand)
                        }
                    }
                }
                // Builds the deletion half of an undo record, with kind 0, from the removed text
                // without its paragraph spans.
                if (count > 0 && s is Editable) {
                    val origin = s.subSequence(start, start + count)
                    val ssb = SpannableStringBuilder(origin)
                    removeParagraphSpans(ssb)
                    var index = -1
                    // For a one-character deletion, spanIndex becomes start when a CharacterSpan
                    // begins exactly there. Otherwise it stays -1.
                    if (count == 1) {
                        val spanned = s
                        val spans =
                            spanned.getSpans(start, start, CharacterSpan::class.java)
                        for (span in spans) {
                            val startPoint = spanned.getSpanStart(span)
                            if (startPoint == start) {
                                index = start
                            }
                        }
                    }
                    val command = textCommand
                    if (command != null) {
                        command.setKind(0)
                        command.content = ssb
                        command.start = start
                        command.spanIndex = index
                        when {
                            // A pure deletion reuses the id from the TextSizeSpan removal above if
                            // there was one, or else takes a new id.
                            after == 0 -> {
                                if (size == -1) {
                                    size = commandId
                                }
                                command.commandId = size
                            }

                            after > 0 -> {
                                // A replacement stores its id in lastCommandId so that
                                // onTextChanged gives the insertion half the same id.
                                lastCommandId = commandId
                                command.commandId = lastCommandId
                            }
                        }
                    }
                    addToUndoStack(command)
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Finds the paragraph around the current selection after the edit.
            val mCurrentParagraph = paragraphLayout.find(text, TextRange(this@RichEditText))
            // Each flag survives only if the edit began at this paragraph's start. For example, a
            // deletion at offset 10 in a paragraph starting at 10 keeps the flag, while one at
            // offset 12 clears it.
            deletedSpanFlags.put(1,
                deletedSpanFlags.get(1) && changeStart == mCurrentParagraph.start)
            deletedSpanFlags.put(2,
                deletedSpanFlags.get(2) && changeStart == mCurrentParagraph.start)
            deletedSpanFlags.put(3,
                deletedSpanFlags.get(3) && changeStart == mCurrentParagraph.start)
            deletedSpanFlags.put(4,
                deletedSpanFlags.get(4) && changeStart == mCurrentParagraph.start)
            val isDeletedParagraphSpan =
                deletedSpanFlags.get(1)
                        || deletedSpanFlags.get(2)
                        || deletedSpanFlags.get(3)
                        || deletedSpanFlags.get(4)
            AppLogger.debug(
                TAG,
                "afterTextChanged enterKeyPressed = " + enterKeyPressed + ",isDeleteNewLineChar=" + deleteNewlineChar + " currentParagraph is " + mCurrentParagraph + ", isDeleteParagraphSpan is " + isDeletedParagraphSpan + ",mIsApplying =" + isApplying + ", mStartPos=" + changeStart + ", mDeletedSpanCharArray is " + deletedSpanFlags
            )

            // hand the paragraph value of the current paragraph to the pending text command
            if (!isUndoing() && !isApplying) {
                // Flag 2 copies the list of each ListSpanHolder in the paragraph into the last
                // TextCommand, and flag 4 copies the FloatSpan alignment. With several spans, the
                // last one read wins. Flag 2 is checked first, so flag 4 is ignored when both are
                // set.
                if (deletedSpanFlags.get(2,
                        false)
                ) {
                    val mListSpans =
                        s.getSpans(
                            mCurrentParagraph.start, mCurrentParagraph.end, ListSpanHolder::class.java
                        )
                    if (mListSpans != null) {
                        for (mSpan in mListSpans) {
                            val mCommand = undoStackHelper?.lastCommand
                            if (mCommand is TextCommand) {
                                mCommand.list = mSpan.list
                            }
                        }
                    }
                } else if (deletedSpanFlags.get(4, false)) {
                    val spans =
                        s.getSpans(
                            mCurrentParagraph.start, mCurrentParagraph.end, FloatSpan::class.java
                        )
                    if (spans != null) {
                        for (span in spans) {
                            val mCommand = undoStackHelper?.lastCommand
                            if (mCommand is TextCommand) {
                                mCommand.alignment = span.alignment
                            }
                        }
                    }
                }
            }
            // Runs only on an Enter press, a deleted newline or a surviving deleted-character
            // flag. isApplying is raised so the handler's own edits do not repeat this work.
            if (!isApplying && (enterKeyPressed || deleteNewlineChar || isDeletedParagraphSpan)) {
                isApplying = true
                paragraphHandler?.onChanged(
                    this@RichEditText, deletedSpanFlags
                )
                isApplying = false
            }
            if (addNewlineChar) {
                // repair spans when insert a new line to an old location
                val spans = s.getSpans(
                    mCurrentParagraph.start, mCurrentParagraph.end, CharacterSpan::class.java
                )
                if (spans != null) {
                    for (span in spans) {
                        val spanStart = s.getSpanStart(span)
                        val spanEnd = s.getSpanEnd(span)
                        // This case only applies to a non-TextSizeSpan that starts before the
                        // paragraph and ends before the paragraph end, with the cursor inside it.
                        // Such a span is cut at the cursor. For example, span 0..8 with cursor and
                        // paragraph start at 5 becomes 0..5 plus a clone at 5..8. The clone's end
                        // is inclusive so typing at its end extends it.
                        if (mCurrentParagraph.start > spanStart && spanEnd < mCurrentParagraph.end && span !is TextSizeSpan) {
                            val cursor = selectionEnd
                            if (cursor in spanStart..spanEnd) {
                                s.removeSpan(span)
                                // Set back span1
                                val span1: CharacterSpan = span
                                s.setSpan(
                                    span1, spanStart, cursor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // Set a new span of the same style
                                val span2 = span.clone()
                                s.setSpan(
                                    span2, cursor, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                    }
                }
            }

            // reset flags
            deleteNewlineChar = false
            enterKeyPressed = false
            addNewlineChar = false
            // Clearing here makes every edit start with empty flags.
            deletedSpanFlags.clear()
        }
    }

    /**
     * Undo content keeps only inline spans. Paragraph spans are dropped from the copy because they
     * belong to the line, not to the text.
     */
    private fun removeParagraphSpans(ssb: SpannableStringBuilder) {
        for (span in ssb.getSpans(
            0, ssb.length, ParagraphSpan::class.java
        )) {
            ssb.removeSpan(span)
        }
    }

    /**
     * For each ParagraphSpan at start that begins exactly at the start of its line, removes the
     * span and re-applies the matching style over the whole line from lineStart to lineEnd, with
     * isApplying raised. Types are tried in the order quote, list, list holder, alignment. A span
     * of any other type is removed and not re-applied.
     */
    private fun updateParagraphSpans(etext: Editable?, start: Int) {
        // restore paragraph span when a new line added.
        if (etext != null) {
            val spans = etext.getSpans(
                start, start, ParagraphSpan::class.java
            )
            if (spans != null) {
                for (span in spans) {
                    // update span in new line. if already existed. apply it
                    val spanStart = etext.getSpanStart(span)
                    val spanEnd = etext.getSpanEnd(span)
                    val lineStart = TextUtil.instance.lineStart(etext.toString(), start)
                    val lineEnd = TextUtil.instance.lineEnd(etext.toString(), start)
                    AppLogger.debug(
                        TAG,
                        "updateParagraphSpan spanStart=$spanStart,spanEnd=$spanEnd,lineStart=$lineStart"
                    )
                    if (spanStart == lineStart) {
                        val spanRange = TextRange(lineStart, lineEnd)
                        etext.removeSpan(span)
                        isApplying = true
                        if (span is QuoteSpan) {
                            RichTextStyles.instance.quote().applyTo(
                                this, spanRange, true, null
                            )
                        } else if (span is ListSpan) {
                            RichTextStyles.instance.list().applyTo(
                                this, spanRange, true, null
                            )
                        } else if (span is ListSpanHolder) {
                            val list = RichTextStyles.instance.paragraph()
                            list.setListHolder(span.list)
                            list.applyTo(this, spanRange, true, null)
                        } else if (span is FloatSpan) {
                            RichTextStyles.instance.align().applyTo(
                                this, spanRange, span.value, null
                            )
                        }
                        isApplying = false
                    }
                }
            }
        }
    }

    // refreshes the paragraph layout with the current text
    private fun getParagraphLayout(): ParagraphLayout {
        // Recomputes paragraphs from the current text before returning them, so callers see the
        // latest layout.
        paragraphLayout.update(text)
        return paragraphLayout
    }

    val textCommand: TextCommand? get() = null

    fun addToUndoStack(command: Command?) {
        if (command != null) {
            AppLogger.debug(TAG, "addToUndoStack $command")
        }
    }

    fun <V, C : Span> applyStyle(
        style: Style<V, C>, value: V, command: Command?
    ): Boolean {
        // isApplying stays true for the whole call, so the watcher and onSelectionChanged ignore
        // the edits and selection moves the style makes. A ParagraphStyle is attached to this view
        // before it is applied.
        isApplying = true
        if (style is ParagraphStyle) {
            style.attachTo(this)
        }
        val result = style.applyTo(this, value, command)
        isApplying = false
        return result
    }

    /**
     * With directly set to true, the cached paragraphs are returned without a refresh and may not
     * match the text. With false, they are recomputed first.
     */
    fun getParagraphs(directly: Boolean): ArrayList<Paragraph>? {
        if (directly) {
            return paragraphLayout.paragraphs
        }
        return getParagraphLayout().paragraphs
    }

    fun isUndoing(): Boolean {
        return false
    }

    fun isTextChangeListenerEnabled(): Boolean {
        return mTextChangeEnabled
    }

    /**
     * The watcher is active only while attached, and onDetachedFromWindow removes it again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(textWatcher)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // With notification disabled, nothing below runs, including the symbol skip and the
        // paragraph handler callback.
        if (!mNotifySelectionChange) {
            return
        }
        if (mNotifySelectionChange && isTextChangeListenerEnabled()) {
            selectionListener?.onSelectionChanged(selStart, selEnd)
        }
        val currentText = text
        val lineStart = TextUtil.instance.lineStart(currentText.toString(), selStart)
        val nearPos: Char? = if (currentText != null && selStart < currentText.length) currentText[selStart] else null
        // When the character at the caret is a symbol and the line continues past lineStart + 1,
        // the selection is pushed one step forward. Notification is turned off around setSelection
        // so this method does not react to its own call. For example, a caret at 3 on a symbol
        // moves to 4 unless the cursor-fixed flag is on. A range moves only its start.
        if (nearPos != null && TextUtil.instance.isSymbol(nearPos) && currentText != null && currentText.length > lineStart + 1) {
            mNotifySelectionChange = false
            if (selStart == selEnd) {
                if (!FeatureFlags.instance.isCursorFixed) {
                    setSelection(selStart + 1, selEnd + 1)
                }
            } else if (selStart + 1 <= selEnd) {
                setSelection(selStart + 1, selEnd)
            }
            mNotifySelectionChange = true
            return
        }

        // Repeated calls with the same selection are ignored. The stored values update even while
        // applying, but the paragraph handler is told only otherwise.
        if (lastSelectionStart != selStart || lastSelectionEnd != selEnd) {
            lastSelectionStart = selStart
            lastSelectionEnd = selEnd
            if (isApplying) {
                // selection changed from applying style, ignore.
                return
            }
            paragraphHandler?.onSelection(this, selStart, selEnd)
        }
    }

    fun setInUndo(inUndo: Boolean) {}

    fun setMaxLength(maxLength: Int) {
        applyMaxLength(maxLength, R.string.rich_note_reach_folder_name_lenth_limit)
    }

    /**
     * Replaces every existing input filter with a single MaxLengthFilter built from the new limit
     * and message id, so any filters set earlier are dropped.
     */
    private fun applyMaxLength(maxLength: Int, msgId: Int) {
        this.maxLength = maxLength
        val inputFilters = arrayOf<InputFilter>(
            MaxLengthFilter(context.applicationContext, this.maxLength, msgId)
        )

        super.setFilters(inputFilters)

        AppLogger.debug(
            TAG, "setMaxLength" + " mPosition = " + position + ", maxCount = " + maxLength
        )
    }

    fun setNotifySelectionChangeEnabled(enable: Boolean) {
        mNotifySelectionChange = enable
    }

    fun setOnSelectionChangedListener(listener: OnSelectionChangedListener?) {
        this.selectionListener = listener
    }

    fun setRichRecyclerView(recyclerView: RichRecyclerView?) {
        this.richRecyclerView = recyclerView
    }

    /**
     * Notifications stay off while the text is replaced and paragraphs are rebuilt. If no
     * paragraph handler is set, a new ParagraphChangeHandler is used for this one pass.
     */
    fun setRichText(editable: Editable?) {
        mNotifySelectionChange = false
        setText(editable)
        RichTextStyles.instance.textStyle().attachTo(this)
        if (paragraphHandler != null) {
            if (!isApplying) {
                isApplying = true
                paragraphHandler?.onChanged(this, deletedSpanFlags)
                isApplying = false
            }
        } else if (!isApplying) {
            isApplying = true
            ParagraphChangeHandler().onChanged(this, deletedSpanFlags)
            isApplying = false
        }
        mNotifySelectionChange = true
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (isUndoing()) {
        }
        super.setText(text, type)
    }

    fun setTextChangeListenerEnabled(enabled: Boolean) {
        mTextChangeEnabled = enabled
    }

    fun setUndoManager(undoManager: UndoManager?) {
        undoStackHelper = undoManager
    }

    fun setSpanAppliedListener(listener: SpanAppliedListener?) {}

    /**
     * The style is applied before the undo record is made. If an undo manager is set,
     * richRecyclerView must also be set, because it is read with !!.
     */
    override fun applyParagraphStyle(start: Int, end: Int, value: Boolean) {
        val style = RichTextStyles.instance.paragraph()
        style.attachTo(this)
        style.applyRange(this, start, end, value)
        val helper = undoStackHelper ?: return
        val command = ParagraphCommand(richRecyclerView!!, position, helper)
        helper.addCommand(command)
    }

    private var lastSelectionStart = -1

    private var lastSelectionEnd = -1

    private var richRecyclerView: RichRecyclerView? = null

    val paragraphsInSelection: TextRange
        // range from the start of the first to the end of the last selected paragraph
        get() {
            val selection = TextRange(this)
            val paragraphs = getParagraphLayout()
            // For a forward selection, the end is looked up at end - 1, so a selection ending
            // exactly at a paragraph boundary does not count the next paragraph. For example,
            // selecting offsets 0 to 5 where the first paragraph is 0 to 5 gives a count of 1.
            // An empty selection (a caret) uses its end as is.
            val start = paragraphs.indexOf(selection.start)
            val end =
                if (selection.isBackward || selection.end == selection.start) paragraphs.indexOf(selection.end) else paragraphs.indexOf(
                    selection.end - 1
                )
            // For example, a selection from paragraph 0 through paragraph 2 gives 2 - 0 + 1 = 3.
            selectParagraphsCount = end - start + 1
            return TextRange(paragraphs.startOf(start), paragraphs.endOf(end))
        }

    /**
     * Receives paragraph changes from afterTextChanged and setRichText and selection changes from
     * onSelectionChanged. Set to null, those calls are skipped, except that setRichText falls back
     * to a new handler.
     */
    private var paragraphHandler: ParagraphChangeHandler? = ParagraphChangeHandler()

    /**
     * Offset where the last change began, set in onTextChanged and compared with the paragraph
     * start in afterTextChanged.
     */
    private var changeStart = -1

    /**
     * Shared by the deletion and insertion halves of a replacement so both carry the same command
     * id.
     */
    private var lastCommandId: Int = 0

    private var mTextChangeEnabled: Boolean = true

    /**
     * Index of this editor, passed to undo commands and written to logs.
     */
    var position: Int = 0

    val commandId: Int
        get() {
            return -1
        }

    private var undoStackHelper: UndoManager? = null

    /**
     * A null event returns false. Otherwise styleHolder may consume the event before normal
     * dispatch gets it.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (FeatureFlags.instance.isLegacy) {
            return super.dispatchTouchEvent(motionEvent)
        }
        return motionEvent != null && (styleHolder.onTouch(
            motionEvent
        ) || super.dispatchTouchEvent(motionEvent))
    }

    /**
     * Returns true when the current paragraph has one character and that character is in
     * SymbolFlags symbols. Otherwise it sets enterKeyPressed, so the next afterTextChanged runs
     * the paragraph handler, and returns false.
     */
    override fun shouldSkipDelete(): Boolean {
        val editable = text
        val currentParagraph = paragraphLayout.find(editable, TextRange(this))
        if (currentParagraph.length == 1) {
            // when only symbol left, delete symbol self
            val nearPos: Char? = if (editable != null) editable[currentParagraph.start] else null

            if (SymbolFlags.instance.symbols.contains(
                    nearPos
                )
            ) {
                return true
            }
        }
        enterKeyPressed = true
        return false
    }
}
