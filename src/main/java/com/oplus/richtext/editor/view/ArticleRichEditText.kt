/*
 * A rich text field that keeps list, checkbox and paragraph styling in step with edits. A
 * RichTextWatcherHelper is registered as a text watcher while the view is attached, and its
 * isApplying flag brackets style changes so custom selection callbacks are held back mid-apply.
 * Selection changes are recorded, forwarded, and nudged past zero-width marker characters, gated
 * by mNotifySelectionChange, which programmatic text and selection changes switch off. Paragraph
 * queries re-parse the current text before reading. Touches go to a checkbox span click handler
 * before normal dispatch.
 */
package com.oplus.richtext.editor.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StringRes
import com.dalreren.perftest.BulletSpan
import com.dalreren.perftest.CheckBoxFlushListener
import com.dalreren.perftest.CheckBoxSpan
import com.dalreren.perftest.ColorIndexMapper
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.EditorFeatureFlags
import com.dalreren.perftest.ImeHelper
import com.dalreren.perftest.Logger
import com.dalreren.perftest.MaxLengthFilter
import com.dalreren.perftest.NumberSpan
import com.dalreren.perftest.OnSelectionChangedListener
import com.dalreren.perftest.ParagraphCounter
import com.dalreren.perftest.ParagraphStyleHelper
import com.dalreren.perftest.RichTextSpanListener
import com.dalreren.perftest.RichTextWatcherHelper
import com.dalreren.perftest.Span
import com.dalreren.perftest.SpanClickHandler
import com.dalreren.perftest.SpanTextUtils
import com.oplus.community.resources.R as CommunityR
import com.oplus.richtext.core.R
import com.oplus.richtext.editor.styles.ArticleStyle
import com.oplus.richtext.editor.styles.ArticleStyles
import com.oplus.richtext.editor.utils.Paragraph
import com.oplus.richtext.editor.utils.Selection
import java.util.ArrayList

class ArticleRichEditText @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinkEditText(context, attrs, defStyleAttr), CheckBoxFlushListener {

	/**
	 * Replaced whenever applyMaxLengthFilter runs; the filter, not this field, limits input.
	 */
	private var maxLength = 30000
	/**
	 * Gets the first chance at each touch in dispatchTouchEvent unless the legacy touch flag is
	 * on.
	 */
	private val touchHandler = SpanClickHandler(CheckBoxSpan::class.java, this)
	private var textChangeListenerEnabled = true
	/**
	 * Starts at -1 so the first reported selection differs and reaches onCustomSelectionChanged.
	 */
	private var lastNotifiedStart = -1
	private var lastNotifiedEnd = -1

	private var defaultFontSizeEnabled = true

	var position = 0

	/** Set while the topic list that a typed '#' opened is up; cleared once a topic is picked or the list closes. */
	var topicSpecialFlag = false

	fun clearTopicSpecialFlag() {
		topicSpecialFlag = false
	}
	private var spanAppliedListener: RichTextSpanListener? = null

	var onCustomSelectionChanged: ((ArticleRichEditText, Int, Int) -> Unit)? = null

	var flushParagraphStyles: ((ArticleRichEditText, SparseBooleanArray) -> Unit)? = null

	private val spanController = RichTextWatcherHelper(this)
	private var selectionChangedListener: OnSelectionChangedListener? = null
	/**
	 * Recorded on every selection change, even when notifications are off; isImeEnabled reads
	 * these instead of the live selection.
	 */
	private var lastSelectionStart = 0
	private var lastSelectionEnd = 0

	/**
	 * Written only as a side effect of reading paragraphsInSelection.
	 */
	var selectParagraphsCount = 0

	/**
	 * Widens the caret or range to whole paragraphs. For a range, end - 1 is looked up, so a range
	 * that ends exactly where the next paragraph begins leaves that paragraph out. With paragraphs
	 * at 0 and 6, the range [2, 6] looks up index 5, giving paragraph 0 only and a count of 1.
	 */
	val paragraphsInSelection: Selection
		get() {
			val selection = Selection(this)
			val layout = paragraphLayout
			val startParaIndex = layout.getParagraphIndex(selection.start)
			val end = if (selection.isEmpty) selection.end else selection.end - 1
			val endParaIndex = layout.getParagraphIndex(end)
			selectParagraphsCount = endParaIndex - startParaIndex + 1
			return Selection(
				layout.getParagraphStart(startParaIndex),
				layout.getParagraphEnd(endParaIndex)
			)
		}

	/**
	 * Re-parses the text on every access, whereas getParagraphs(true) reads the parser's last
	 * result without refreshing it.
	 */
	private val paragraphLayout: ParagraphCounter
		get() {
			spanController.paragraphParser.updateText(text)
			return spanController.paragraphParser
		}

	/**
	 * Returns true only when the caret's paragraph is exactly one character long and that
	 * character is in deleteOnEnterChars. Otherwise it sets the helper's paragraphChanged flag and
	 * lets Enter go ahead normally.
	 */
	override fun shouldDeleteOnEnter(): Boolean {
		val text = text
		val selection = Selection(this)
		val paraSelection = spanController.paragraphParser.getParagraphSelection(text, selection)
		if (paraSelection.length == 1) {
			val c = text?.get(paraSelection.start)
			if (ColorIndexMapper.instance.deleteOnEnterChars.contains(c)) {
				return true
			}
		}
		spanController.paragraphChanged = true
		return false
	}

	init {
		// Focus alone does not raise the keyboard; reflow toggles it through ImeHelper.
		setShowSoftInputOnFocus(false)
	}

	/**
	 * Assigning filters replaces every existing input filter with this single MaxLengthFilter.
	 */
	private fun applyMaxLengthFilter(maxLength: Int, @StringRes stringId: Int) {
		this.maxLength = maxLength
		filters = arrayOf(
			MaxLengthFilter(context.applicationContext, this.maxLength, stringId)
		)
		Logger.d(TAG, "setMaxLength mPosition = $position, maxCount = $maxLength")
	}

	fun reflow() {
		ImeHelper.instance.toggleSoftInput(this)
	}

	/**
	 * With the legacy flag on, the span handler is skipped; a null event is never dispatched; a
	 * touch the handler consumes never reaches the superclass.
	 */
	override fun dispatchTouchEvent(event: MotionEvent?) = when {
		EditorFeatureFlags.instance.isLegacyTouchEnabled ->
			super.dispatchTouchEvent(event)
		event == null -> false
		touchHandler.handleTouch(event) -> true
		else -> super.dispatchTouchEvent(event)
	}

	/**
	 * True if a NumberSpan or BulletSpan over the last recorded selection counts as applied there
	 * as a paragraph style. It returns false when there is no text or no such span.
	 */
	override fun isImeEnabled(): Boolean {
		val text = text ?: return false
		val spans = text.getSpans(lastSelectionStart, lastSelectionEnd, Span::class.java) ?: return false
		for (span in spans) {
			if (span is NumberSpan) {
				if (ParagraphStyleHelper.isParagraphSpanApplied(text, span, Selection(lastSelectionStart, lastSelectionEnd))) {
					return true
				}
			} else if (span is BulletSpan) {
				if (ParagraphStyleHelper.isParagraphSpanApplied(text, span, Selection(lastSelectionStart, lastSelectionEnd))) {
					return true
				}
			}
		}
		return false
	}

	/**
	 * Sets the checked state over [spanStart, spanEnd] through the shared checkBoxStyle,
	 * registering this view as its listener on each call, then reports the change to the span
	 * listener.
	 */
	override fun flushCheckBoxSpan(spanStart: Int, spanEnd: Int, isChecked: Boolean) {
		val style = ArticleStyles.checkBoxStyle.apply {
			setListener(this@ArticleRichEditText)
			setCheckedInRange(this@ArticleRichEditText, spanStart, spanEnd, isChecked)
		}
		spanAppliedListener?.onApplySpan(this)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Paired with onDetachedFromWindow, so the helper watches text only while the view is
		// attached.
		addTextChangedListener(spanController.textWatcher)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		removeTextChangedListener(spanController.textWatcher)
	}

	override fun onSelectionChanged(selStart: Int, selEnd: Int) {
		super.onSelectionChanged(selStart, selEnd)
		// Stored before the notification gate, so suppressed changes still update the values
		// isImeEnabled uses.
		lastSelectionStart = selStart
		lastSelectionEnd = selEnd
		if (!mNotifySelectionChange) return
		if (mNotifySelectionChange && isTextChangeListenerEnabled) {
			// Sends the live selectionStart/End, and only while text change listening is enabled.
			selectionChangedListener?.onSelectionChanged(selectionStart, selectionEnd)
		}
		val txt: CharSequence? = text
		val lineStart = SpanTextUtils.findLineStart(txt.toString(), selStart)
		val c = if (txt != null && selStart < txt.length) {
			txt[selStart]
		} else {
			null
		}
		// Keep the caret from resting in front of a zero-width marker character
		if (c != null && SpanTextUtils.isZeroWidthChar(c)) {
			// Notifications are off during setSelection, so the nested onSelectionChanged only
			// records the new values and returns. A caret at 4 moves to 5 unless the soft input is
			// hidden. A range moves its start right by one while the start stays at or below end.
			if (txt != null && txt.length > lineStart + 1) {
				mNotifySelectionChange = false
				if (selStart == selEnd) {
					if (!EditorFeatureFlags.instance.isSoftInputHidden) {
						setSelection(selStart + 1, selEnd + 1)
					}
				} else {
					if (selStart + 1 <= selEnd) {
						setSelection(selStart + 1, selEnd)
					}
				}
				mNotifySelectionChange = true
				// Neither the old nor the nudged position reaches onCustomSelectionChanged,
				// because the nested call stopped at the gate.
				return
			}

		}

		// Drops repeats of the same selection. The last-notified pair is updated even when the
		// callback is held back during a style apply.
		if (lastNotifiedStart != selStart || lastNotifiedEnd != selEnd) {
			lastNotifiedStart = selStart
			lastNotifiedEnd = selEnd
			if (!spanController.isApplying) {
				onCustomSelectionChanged?.invoke(this, selStart, selEnd)
			}
		}
	}

	fun addAttachStateListener(listener: View.OnAttachStateChangeListener) {
		// Tracked so that removeAttachStateListeners detaches exactly the listeners added through
		// this method.
		super.addOnAttachStateChangeListener(listener)
		attachStateListeners.add(listener)
	}

	fun addTextWatcher(textWatcher: TextWatcher) {
		// Tracked for removeTextWatchers; the helper's own watcher is not in this list and stays
		// registered.
		super.addTextChangedListener(textWatcher)
		textWatchers.add(textWatcher)
	}

	fun updateMinimumHeight(minHeight: Int) {
		if (minHeight != minimumHeight) {
			minimumHeight = minHeight
		}
	}

	fun notifySpanApplied() {
		spanAppliedListener?.onApplySpan(this)
	}

	/**
	 * Selection notifications are off while the text is replaced. Paragraph styles are flushed
	 * with the helper's styleFlags under isApplying, unless an apply is already running.
	 */
	fun setRichText(editable: Spanned?) {
		mNotifySelectionChange = false
		setText(editable)
		if (!spanController.isApplying) {
			spanController.isApplying = true
			flushParagraphStyles?.invoke(this, spanController.styleFlags)
			spanController.isApplying = false
		}
		mNotifySelectionChange = true;
	}

	fun setMaxLength(maxLength: Int) {
		applyMaxLengthFilter(maxLength, CommunityR.string.rich_note_reach_folder_name_lenth_limit)
	}

	fun removeAttachStateListeners() {
		for (listener in attachStateListeners) {
			super.removeOnAttachStateChangeListener(listener)
		}
		attachStateListeners.clear()
	}

	fun removeTextWatchers() {
		for (listener in textWatchers) {
			super.removeTextChangedListener(listener)
		}
		textWatchers.clear()
	}

	fun setNotifySelectionChangeEnabled(enabled: Boolean) {
		mNotifySelectionChange = enabled
	}

	fun setOnSelectionChangedListener(onSelectionChangedListener: OnSelectionChangedListener?) {
		selectionChangedListener = onSelectionChangedListener
	}

	fun setSetDefaultFontSize(enabled: Boolean) {
		defaultFontSizeEnabled = enabled
	}

	fun setSpanAppliedListener(listener: RichTextSpanListener?) {
		spanAppliedListener = listener
	}

	fun setTextChangeListenerEnabled(enabled: Boolean) {
		textChangeListenerEnabled = enabled
	}

	fun setUseSpanSerial(isSerial: Boolean) {
		spanController.styleEnabled = isSerial;
	}

	/**
	 * isApplying stays true for the whole apply. The span listener hears only when
	 * applyToSelection returns true, and that Boolean is the result.
	 */
	fun <V, C : Span> applyStyle(style: ArticleStyle<V, C>, value: V) = style.run {
		spanController.isApplying = true
		applyToSelection(this@ArticleRichEditText, value).also {
			if (it) {
				spanAppliedListener?.onApplySpan(this@ArticleRichEditText)
			}
		}.also {
			spanController.isApplying = false
		}
	}

	/**
	 * With directly set, the result reflects the last parse, which may be older than the current
	 * text.
	 */
	fun getParagraphs(directly: Boolean): ArrayList<Paragraph> = when {
		directly -> spanController.paragraphParser.paragraphs
		else -> paragraphLayout.paragraphs
	}

	val isDefaultFontSizeEnabled
		get() = defaultFontSizeEnabled

	val isTextChangeListenerEnabled
		get() = textChangeListenerEnabled

	private val textWatchers: MutableList<TextWatcher> = ArrayList()
	private val attachStateListeners: MutableList<View.OnAttachStateChangeListener> = ArrayList()

	/**
	 * Index 0 is the checked drawable and index 1 the unchecked one.
	 */
	var checkBoxDrawable: Array<Drawable?> = arrayOf(
		ContextCompatBase.getDrawable(context, R.drawable.checkbox_on),
		ContextCompatBase.getDrawable(context, R.drawable.checkbox_off)
	)

	companion object {
		private const val TAG = "ArticleRichEditText"
	}
}
