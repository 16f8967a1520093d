/*
 * Extends a rich text editing view so that typing, deleting and pasting keep paragraph spans
 * (toggle, marker, checklist, alignment) and character spans in step, and so that each edit can be
 * handed on as undo commands. An EditTextWatcher, registered on attach and removed on detach, sees
 * each change in three phases. beforeTextChanged records which marker character or newline is
 * being removed and builds the removal command. onTextChanged re-applies paragraph styles after
 * multi-line insertions and notes a typed newline. afterTextChanged asks the FormatListener to
 * refresh formats and splits character spans at a new line break. The isApplying flag is shared by
 * every style-application path, so changes the editor makes itself are not handled as user edits.
 */
package com.ixlalor.richtext.editor.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.ixlalor.richtext.editor.R

import checkbox.CheckListSpan
import checkbox.SpanRangeListener
import checkbox.SpanTouchHandler

import drawing.LineRenderer

import format.FormatListener

import java.util.ArrayList

import com.dalreren.perftest.Logger

import com.oplus.richtext.editor.utils.Paragraph
import paragraph.ParagraphLayout
import com.oplus.richtext.editor.utils.Selection

import span.CharacterSpan
import span.MarkerParagraphSpan
import span.ParagraphSpan
import span.RichAlignmentSpan
import span.RichSpan
import com.oplus.richtext.core.spans.TextSizeSpan
import span.ToggleParagraphSpan

import style.ListStyle
import style.RichStyle
import style.RichStyles

import undo.CheckStateCommand
import undo.ParagraphStyleCommand
import undo.StyleChange
import undo.TextChangeCommand
import undo.UndoCommand
import undo.UndoManager

import util.BulletChars
import util.EditorFlags
import util.LineUtils

/**
 * Implements SpanRangeListener so the checklist SpanTouchHandler can call back into applyRange
 * when a checkbox span is tapped.
 */
class RichEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RichEditTextBase(context, attrs, defStyleAttr), SpanRangeListener {

    companion object

    /**
     * Cached paragraph boundaries. getParagraphLayout refreshes them from the current text before
     * use, while afterTextChanged and handleBackspace query getParagraph with the live text
     * directly.
     */
    private var paragraphLayout = ParagraphLayout()
    /**
     * Flags at keys 1 to 4, one for each of the characters U+200B, U+200C, U+200D and U+200E. A
     * flag is set when that character begins a removed range. The flags are narrowed in
     * afterTextChanged, passed to FormatListener.updateFormat and cleared at the end of every
     * edit.
     */
    private val deletedSpanCharArray = SparseBooleanArray()

    /**
     * When false, onSelectionChanged skips onSelectionChangedListener. The formatListener
     * notification further down is not affected.
     */
    var isTextChangeListenerEnabled = true
    private val textWatchers = ArrayList<TextWatcher>()
    private val attachStateListeners = ArrayList<View.OnAttachStateChangeListener>()

    /**
     * The last range forwarded to formatListener; -1 means none yet. A repeated callback with the
     * same range is dropped.
     */
    private var lastSelectionEnd: Int = -1
    private var lastSelectionStart: Int = -1

    /**
     * Start offset of the latest change. It is set in onTextChanged and compared with the current
     * paragraph start in afterTextChanged.
     */
    private var startPos = -1

    /**
     * Routes touches on CheckListSpan ranges to this view's applyRange through the
     * SpanRangeListener interface.
     */
    private val spanTouchHandler = SpanTouchHandler<CheckListSpan>(CheckListSpan::class.java, this)

    /**
     * Per-edit flags, set during beforeTextChanged or onTextChanged and reset at the end of
     * afterTextChanged, so they describe only the edit in progress.
     */
    private var isAddNewlineChar = false
    private var isDeleteNewLineChar = false

    /**
     * Set by handleBackspace when it lets the key through. It makes afterTextChanged run a format
     * refresh.
     */
    private var enterKeyPressed = false

    private var onSelectionChangedListener: OnSelectionChangedListener? = null

    private var undoManager: UndoManager? = null

    /**
     * Holds 30000 until setMaxLength replaces it. Only applyMaxLength installs a length filter.
     */
    private var maxLength = 30 * 1000
    /**
     * Index passed to ParagraphStyleCommand and CheckStateCommand and logged by applyMaxLength.
     */
    var position = 0
    private var spanAppliedListener: SpanAppliedListener? = null
    private var richRecyclerView: RichRecyclerView? = null
    private var formatListener: FormatListener? = null
    /**
     * Id saved from the removal half of a replacement (after > 0) and reused by its insertion half
     * (before > 0), so both commands share one id.
     */
    private var lastCommandId = 0
    var updateFocusIndexWhenUndo: (() -> Unit)? = null
    var undoNotifyChangeFocusToOther: (() -> Unit)? = null
    /**
     * Number of paragraphs covered by the last getParagraphsInSelection call.
     */
    var selectParagraphsCount = 0
    /**
     * True while the editor itself changes spans or text. The watcher then skips marker tracking,
     * multi-line re-styling and format refresh, so style work is not reprocessed as a user edit.
     */
    private var isApplying: Boolean = false
    /**
     * Index 0 holds the checked image and index 1 the unchecked one. An entry is null if
     * ContextCompat cannot load the drawable.
     */
    var checkBoxDrawable: Array<Drawable?> = arrayOf(
        ContextCompat.getDrawable(context, R.drawable.checkbox_on),
        ContextCompat.getDrawable(context, R.drawable.checkbox_off)
    )


    init {
        this.showSoftInputOnFocus = false
    }

    private val textWatcher = EditTextWatcher()

    private inner class EditTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Invalidates cached line drawing from the line that holds the change start, before
            // the text shifts. Nothing is invalidated until a layout exists.
            if (s is Spanned && layout != null) {
                val l = layout.getLineForOffset(start)
                LineRenderer.invalidate(s, l)
            }

            // Only the first character of the removed range is tested. Deleting a range that
            // begins with U+200C therefore sets key 2, while a marker in the middle of the range
            // sets nothing.
            if (!isApplying && count > 0) {

                val charSequence = s.subSequence(start, start + count)
                deletedSpanCharArray.put(1, charSequence.startsWith("\u200B"))
                deletedSpanCharArray.put(2, charSequence.startsWith("\u200C"))
                deletedSpanCharArray.put(3, charSequence.startsWith("\u200D"))
                deletedSpanCharArray.put(4, charSequence.startsWith("\u200E"))
                isDeleteNewLineChar = charSequence.startsWith('\n')
            }
            if (!isUndoing()) {
                var parentUndoCmdId = -1
                // When a newline is deleted, any zero-length TextSizeSpan at start+1, just past
                // it, is removed. Its value is saved in a ParagraphStyleCommand whose id becomes
                // the parent id for the text command below. The command is built only if recycler
                // view, format listener and undo manager are all set; the span is removed either
                // way.
                if (isDeleteNewLineChar && s is Editable && start + 1 <= s.length) {
                    val spans = s.getSpans(start + 1, start + 1, TextSizeSpan::class.java)
                    spans.forEach {
                        val spanStart = s.getSpanStart(it)
                        val spanEnd = s.getSpanEnd(it)
                        if (spanStart == spanEnd) {
                            s.removeSpan(it)
                            val recyclerView = richRecyclerView ?: return@forEach
                            val richEditor = formatListener ?: return@forEach
                            val undoManager = undoManager ?: return@forEach
                            val parentCommand = ParagraphStyleCommand(recyclerView, richEditor, position, undoManager)
                            parentUndoCmdId = commandId
                            parentCommand.setId(parentUndoCmdId)

                            parentCommand.setStyleType(9)
                            val paragraph =
                                Selection(spanStart, spanEnd)
                            val stylesCmd = StyleChange(
                                paragraph,
                                0,
                                -1,
                                it.value
                            )
                            parentCommand.getChanges().add(stylesCmd)
                            addToUndoStack(parentCommand)
                        }
                    }
                }
                // The removed text is copied with paragraph spans stripped. If exactly one
                // character is removed and a CharacterSpan starts right at it, endFlag records
                // that offset; otherwise it stays -1.
                if (count > 0 && s is Editable) {
                    val charSequence = s.subSequence(start, start + count)
                    val builder = SpannableStringBuilder(charSequence)
                    removeParagraphSpans(builder)
                    var endFlag = -1
                    if (count == 1) {
                        val sp = s.getSpans(start, start, CharacterSpan::class.java)
                        sp.forEach {
                            val spanStart = s.getSpanStart(it)
                            if (spanStart == start) {
                                endFlag = start
                            }
                        }
                    }

                    val undoCommand = textCommand
                    if (undoCommand != null) {
                        undoCommand.setType(0)
                        undoCommand.setContent(builder)
                        undoCommand.setStart(start)
                        undoCommand.setEndFlag(endFlag)
                        // A pure deletion (after == 0) takes a fresh id, or the parent style
                        // command's id when one was made. A replacement stores its id in
                        // lastCommandId for onTextChanged to reuse.
                        if (after == 0) {
                            if (parentUndoCmdId == -1) {
                                undoCommand.setId(commandId)
                            } else {
                                undoCommand.setId(parentUndoCmdId)
                            }
                        } else if (after > 0) {
                            lastCommandId = commandId
                            undoCommand.setId(lastCommandId)
                        }

                    }
                    addToUndoStack(undoCommand)
                }
            }
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // Recorded even during isApplying, because afterTextChanged always compares it with
            // the paragraph start.
            startPos = start
            try {
                if (!isApplying && count > 0) {
                    val charSequence = text.subSequence(start, start + count)
                    // A multi-character insertion containing a newline, such as pasting "a\nb",
                    // re-applies the paragraph span at the insertion point to its line. A single
                    // typed character only records whether it is a newline.
                    if (charSequence.length > 1 && charSequence.contains('\n')) {
                        val s = getText()
                        updateParagraphSpans(s, start)
                    } else if (count == 1) {
                        isAddNewlineChar = charSequence[0] == '\n'
                        Logger.debug("RichEditText", "onTextChanged isAddNewlineChar=$isAddNewlineChar")
                    }
                }
                // The inserted text is recorded with type 1 and the full text length. A pure
                // insertion (before == 0) takes a new id, and a replacement reuses lastCommandId
                // from beforeTextChanged.
                if (!isUndoing() && count > 0) {
                    val charSequence = text.subSequence(start, start + count)
                    val builder = SpannableStringBuilder(charSequence)
                    removeParagraphSpans(builder)
                    val undoCommand: UndoCommand? = textCommand
                    if (undoCommand != null) {
                        undoCommand.setType(1)
                        undoCommand.setContent(builder)
                        undoCommand.setStart(start)
                        undoCommand.setLength(text.length)
                        if (before == 0) {
                            undoCommand.setId(commandId)
                        } else if (before > 0) {
                            undoCommand.setId(lastCommandId)
                        }
                    }
                    addToUndoStack(undoCommand)
                }
            } catch (e: IndexOutOfBoundsException) {
                Logger.error("RichEditText", null, e)
            }
        }

        override fun afterTextChanged(s: Editable) {
            // The paragraph is resolved from the selection after the edit, so it is the one
            // holding the cursor now.
            val currentParagraph = paragraphLayout.getParagraph(text, Selection(this@RichEditText))
            val mDeletedSpanCharArray = deletedSpanCharArray
            // A marker flag survives only if the change started at the current paragraph's start.
            // For example, startPos 10 with the paragraph starting at 10 keeps it; a marker
            // removed anywhere else is cleared.
            mDeletedSpanCharArray.put(1, mDeletedSpanCharArray[1] && startPos == currentParagraph.start())
            mDeletedSpanCharArray.put(2, mDeletedSpanCharArray[2] && startPos == currentParagraph.start())
            mDeletedSpanCharArray.put(3, mDeletedSpanCharArray[3] && startPos == currentParagraph.start())
            mDeletedSpanCharArray.put(4, mDeletedSpanCharArray[4] && startPos == currentParagraph.start())
            val isDeleteParagraphSpan = mDeletedSpanCharArray[1] || mDeletedSpanCharArray[2] || mDeletedSpanCharArray[3] || mDeletedSpanCharArray[4]
            Logger.debug(
                "RichEditText",
                "afterTextChanged enterKeyPressed = $enterKeyPressed,isDeleteNewLineChar=$isDeleteNewLineChar " +
                        "currentParagraph is $currentParagraph, isDeleteParagraphSpan is $isDeleteParagraphSpan" +
                        ",mIsApplying =$isApplying, mStartPos=$startPos, mDeletedSpanCharArray is $mDeletedSpanCharArray"
            )
            if (!isUndoing() && !isApplying) {
                if (mDeletedSpanCharArray[2]) {
                    val checkBoxSpans = s.getSpans(currentParagraph.start(), currentParagraph.end(), CheckListSpan::class.java)
                    checkBoxSpans?.forEach {
                        val undoCommand = undoManager
                        if (undoCommand is TextChangeCommand) {
                            undoCommand.setListType(it.listType())
                        }
                    }
                } else if (mDeletedSpanCharArray[4]) {
                    val spans = s.getSpans(currentParagraph.start(), currentParagraph.end(), RichAlignmentSpan::class.java)
                    spans?.forEach {
                        val undoCommand = undoManager
                        if (undoCommand is TextChangeCommand) {
                            undoCommand.setAlignment(it.alignment)
                        }
                    }
                }
            }
            // A key handled in handleBackspace, a deleted newline, or a marker deleted at the
            // paragraph start triggers a format refresh. isApplying is raised around the refresh
            // so that the changes it makes are not handled again as edits.
            if (!isApplying && (this@RichEditText.enterKeyPressed || isDeleteNewLineChar || isDeleteParagraphSpan)) {
                this@RichEditText.apply {
                    isApplying = true
                    formatListener?.updateFormat(this, deletedSpanCharArray)
                    isApplying = false
                }

            }
            // After a newline is typed, character spans that begin before the current paragraph
            // and end before its end are split at the cursor, skipping TextSizeSpan. The original
            // is cut to end at the cursor, and a clone covers the rest with an inclusive end, so
            // text typed at its end extends it.
            if (isAddNewlineChar) {
                val ps = s.getSpans(
                    currentParagraph.start(),
                    currentParagraph.end(),
                    CharacterSpan::class.java
                )
                ps?.forEach {
                    val spanStart = s.getSpanStart(it)
                    val spanEnd = s.getSpanEnd(it)
                    if (currentParagraph.start() > spanStart && spanEnd < currentParagraph.end()) {
                        if (it is TextSizeSpan) {
                            return@forEach
                        }
                        val selection = selectionEnd
                        if (selection in spanStart..spanEnd) {
                            s.removeSpan(it)
                            s.setSpan(
                                it,
                                spanStart,
                                selection,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            s.setSpan(it.clone(), selection, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                    }
                }
            }
            // Reset so the next edit starts with clear flags.
            isAddNewlineChar = false
            isDeleteNewLineChar = false
            this@RichEditText.enterKeyPressed = false
            deletedSpanCharArray.clear()
        }
    }

    /**
     * Replaces all existing input filters with a single MaxLengthFilter, so any filters set
     * earlier are dropped. tip is the string resource passed to that filter.
     */
    private fun applyMaxLength(count: Int, @StringRes tip: Int) {
        maxLength = count
        filters = arrayOf(MaxLengthFilter(context.applicationContext, maxLength, tip))
        Logger.debug("RichEditText", "setMaxLength mPosition = $position, maxCount = $count")
    }

    /**
     * Strips paragraph spans from the copy, so undo content carries only character-level spans.
     */
    private fun removeParagraphSpans(builder: SpannableStringBuilder) {
        builder.getSpans(0, builder.length, ParagraphSpan::class.java).forEach {
            builder.removeSpan(it)
        }
    }

    /**
     * For each paragraph span covering pos whose start equals the start of the line at pos, the
     * span is removed and the matching style is re-applied to that line's range. For example,
     * pasting into a checklist line re-applies the list style with the old span's list type.
     * isApplying is held during the re-apply so the watcher ignores the resulting span changes.
     */
    private fun updateParagraphSpans(s: Editable?, pos: Int) {
        s?.getSpans(pos, pos, ParagraphSpan::class.java)?.forEach {
            val spanStart = s.getSpanStart(it)
            val spanEnd = s.getSpanEnd(it)
            val lineStart = LineUtils.getLineStart(s.toString(), pos)
            val lineEnd = LineUtils.getLineEnd(s.toString(), pos)
            Logger.debug("RichEditText", "updateParagraphSpan spanStart=$spanStart,spanEnd=$spanEnd,lineStart=$lineStart")
            if (spanStart == lineStart) {
                val paragraph =
                    Selection(
                        lineStart,
                        lineEnd
                    )
                s.removeSpan(it)
                isApplying = true
                when (it) {
                    is ToggleParagraphSpan -> {
                        RichStyles.toggleStyle().applyToRange(this, paragraph, true, null)
                    }
                    is MarkerParagraphSpan -> {
                        RichStyles.markerStyle().applyToRange(this, paragraph, true, null)
                    }
                    is CheckListSpan -> {
                        RichStyles.listStyle().apply {
                            setListType(it.listType())
                            applyToRange(this@RichEditText, paragraph, true, null)
                        }
                    }
                    is RichAlignmentSpan -> {
                        RichStyles.alignmentStyle().applyToRange(this, paragraph, it.value, null)
                    }
                }
                isApplying = false
            }
        }
    }

    /**
     * Refreshes paragraph boundaries from the current text before returning the layout.
     */
    private fun getParagraphLayout(): ParagraphLayout = paragraphLayout.apply { update(text) }

    /**
     * Runs style.applyTo with isApplying raised, binding a ListStyle to this view first.
     * spanAppliedListener is notified only when applyTo reports a change.
     */
    fun <V, C : RichSpan> applyStyle(
        style: RichStyle<V, C>,
        value: V,
        command: UndoCommand?
    ): Boolean {
        var result = false
        isApplying = true
        if (style is ListStyle) {
            style.bind(this)
        }
        result = style.applyTo(this, value, command)
        if (result)
            spanAppliedListener?.onSpanApplied(this@RichEditText)
        isApplying = false
        return result
    }

    /**
     * true returns the cached paragraphs without refreshing; false re-reads the text first.
     */
    fun getParagraphList(reloadDirectly: Boolean): ArrayList<Paragraph> {
        return if (reloadDirectly) paragraphLayout.getParagraphs() else getParagraphLayout().getParagraphs()
    }

    /**
     * Called by spanTouchHandler on a checkbox tap. It toggles check state over start..end,
     * notifies spanAppliedListener and records a CheckStateCommand. Requires richRecyclerView and
     * undoManager to be set; otherwise the !! throws NullPointerException.
     */
    override fun applyRange(start: Int, end: Int, shouldResetSpanRanges: Boolean) {
        val style = RichStyles.listStyle()
        style.bind(this)
        style.toggleCheck(this, start, end, shouldResetSpanRanges)
        spanAppliedListener?.onSpanApplied(this@RichEditText)
        val recyclerView = richRecyclerView!!
        val command = CheckStateCommand(recyclerView, position, undoManager!!)
        undoManager!!.add(command)
    }

    /**
     * Unless EditorFlags disables it, the span touch handler sees the event first and consumes it
     * by returning true. A null event is reported as not handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (EditorFlags.skipSpanTouch()) {
            return super.dispatchTouchEvent(ev)
        }
        return ev?.let {
            spanTouchHandler.onTouchEvent(ev) || super.dispatchTouchEvent(ev)
        } ?: false
    }

    /**
     * Expands the selection to whole paragraphs. A non-empty selection's end is moved back one
     * character, so a selection ending exactly at the next paragraph's start does not pull that
     * paragraph in. For example, selecting 0..5 when paragraph 1 starts at 5 looks up offset 4,
     * giving one paragraph and selectParagraphsCount 1.
     */
    fun getParagraphsInSelection(): Selection {
        val selection = Selection(this@RichEditText)
        val paragraphLayout = getParagraphLayout()
        val startIndex = paragraphLayout.getParagraphIndex(selection.start())

        val parClampedEnd = if (!selection.isEmpty())
            selection.end() - 1
        else
            selection.end()

        val endIndex = paragraphLayout.getParagraphIndex(parClampedEnd)
        selectParagraphsCount = endIndex - startIndex + 1

        val startParagraph = paragraphLayout.getParagraphStart(startIndex)
        val endParagraph = paragraphLayout.getParagraphEnd(endIndex)

        return Selection(
            startParagraph,
            endParagraph
        )
    }

    fun isUndoing(): Boolean = false

    val commandId: Int
        get() = -1

    val textCommand: TextChangeCommand?
        get() = null

    /**
     * Returns true, consuming the key, when the current paragraph is a single bullet character.
     * Otherwise it sets enterKeyPressed so afterTextChanged refreshes formats, and returns false
     * so default handling runs. If the text is null, deletedChar stays null and the bullet test
     * fails.
     */
    override fun handleBackspace(): Boolean {
        val text = text
        val selection = Selection(this@RichEditText)
        val currentParagraph = paragraphLayout.getParagraph(text, selection)
        if (currentParagraph.length() == 1) {
            var deletedChar: Char? = null
            text?.let { deletedChar = text[currentParagraph.start()] }
            if (BulletChars.all()
                    .contains(deletedChar)
            ) { // deleted previous char is a bullet char
                return true
            }
        }
        enterKeyPressed = true
        return false
    }

    /**
     * The watcher is attached only while the view is in a window, so edits made while detached are
     * not tracked.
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
        if (!mNotifySelectionChange) {
            return
        }
        var selectionStart = selStart
        if (mNotifySelectionChange && isTextChangeListenerEnabled) {
            onSelectionChangedListener?.onSelectionChanged(selectionStart, selEnd)
        }
        val text = text
        val lineStart = LineUtils.getLineStart(text.toString(), selectionStart)
        var currentCharacter: Char? = null
        if (text != null && selectionStart < text.length) {
            currentCharacter = text[selectionStart]
        }
        // When the caret lands on a bullet character in a line longer than the bullet, the
        // selection start is pushed one character right with notifications turned off. The
        // re-entrant onSelectionChanged from setSelection then returns early. A caret moves to
        // selStart+1 unless EditorFlags skips it; a range start moves only while it stays within
        // the range.
        if (currentCharacter != null && LineUtils.isBulletChar(
                currentCharacter
            ) && text != null && text.length > lineStart + 1
        ) {
            mNotifySelectionChange = false
            if (selectionStart == selEnd) {
                if (!EditorFlags.skipCursorAdjust()) {
                    setSelection(selectionStart + 1, selEnd + 1)
                }
            } else {
                selectionStart++
                if (selectionStart <= selEnd) {
                    setSelection(selectionStart, selEnd)
                }
            }
            mNotifySelectionChange = true
            return
        }
        // A repeated callback with the same range is dropped. While isApplying is set, the range
        // is still stored but formatListener is not told.
        if (lastSelectionStart == selectionStart && lastSelectionEnd == selEnd) {
            return
        }
        lastSelectionStart = selectionStart
        lastSelectionEnd = selEnd
        if (!isApplying) {
            formatListener?.onSelectionChanged(this@RichEditText, lastSelectionStart, lastSelectionEnd)
        }
    }

    fun setNotifySelectionChangeEnabled(enabled: Boolean) {
        mNotifySelectionChange = enabled
    }

    /**
     * Loads text with selection notifications off, renders styles, then refreshes formats through
     * the set formatListener, or through a new FormatListener when none is set.
     */
    fun setRichText(value: Editable?) {
        mNotifySelectionChange = false
        setText(value)
        RichStyles.renderStyle().render(this)
        if (formatListener != null) {
            val listener = formatListener
            if (!isApplying) {
                listener?.apply {
                    isApplying = true
                    updateFormat(this@RichEditText, deletedSpanCharArray)
                    isApplying = false
                }
            }
        } else {
            if (!isApplying) {
                isApplying = true
                FormatListener().updateFormat(this@RichEditText, deletedSpanCharArray)
                isApplying = false
            }
        }
        mNotifySelectionChange = true
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        isUndoing()
        super.setText(text, type)
    }

    fun addToUndoStack(e: UndoCommand?) {
        if(e != null) {
            Logger.debug("RichEditText", "addToUndoStack ${e}")
        }
    }

    fun setInUndo(inUndo: Boolean) {}

    /**
     * Installs the length filter with the length-limit tip resource.
     */
    fun setMaxLength(maxLength: Int) {
        applyMaxLength(maxLength, R.string.rich_note_reach_folder_name_lenth_limit)
    }

    fun setOnSelectionChangedListener(listener: OnSelectionChangedListener?) {
        onSelectionChangedListener = listener
    }

    fun setRichRecyclerView(view: RichRecyclerView?) {
        richRecyclerView = view
    }

    fun setSpanAppliedListener(listener: SpanAppliedListener?) {
        spanAppliedListener = listener
    }

    fun setUndoManager(manager: UndoManager?) {
        undoManager = manager
    }
}
