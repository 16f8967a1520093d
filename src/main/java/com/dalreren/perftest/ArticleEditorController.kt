/*
 * Connects a rich-text toolbar to an edit text and to a tool callback. Toolbar actions reach this
 * controller through the listener overrides: style clicks are logged, applied to the current edit
 * text and re-rendered, and insert and other actions are forwarded to the CommonToolCallback.
 * Selection changes and paragraph-style flushes from the edit text come back through setEditText's
 * lambdas and refresh the toolbar's style state. Until bindToolBar and setEditText have been
 * called, the forwarding calls that null-check their field do nothing.
 */
package com.dalreren.perftest

import android.util.SparseBooleanArray
import com.oplus.richtext.editor.styles.ArticleAlignStyle
import com.oplus.richtext.editor.styles.ArticleCharacterStyle
import com.oplus.richtext.editor.styles.ArticleStyle
import com.oplus.richtext.editor.view.ArticleRichEditText
import com.oplus.richtext.editor.view.ArticleRichToolBar

class ArticleEditorController(
  private val screenName: String,
  private val threadCategory: String
) : ArticleEditorListener2, ArticleEditorListener {

  /**
   * Only bindToolBar replaces it; onSelectionChanged passes it when refreshing the toolbar's style
   * state.
   */
  var toolBar: ArticleRichToolBar? = null
    private set
  private var editText: ArticleRichEditText? = null
  private var listener: CommonToolCallback? = null

  /**
   * Switches for different tool kits to bind.
   *
   * @param isInMultiWindowMode if the activity is in multi window mode
   * @param richToolbar  the rich Toolbar
   * @param toolListener  the listener of different tool kits
   */
  fun bindToolBar(
    isInMultiWindowMode: Boolean,
    richToolbar: ArticleRichToolBar?,
    toolListener: CommonToolCallback?
  ) {
    // Replaces any earlier callback; with a null callback every forwarding override does nothing,
    // and onHiddenOrUnhiddenContent returns false.
    listener = toolListener
    this.toolBar = richToolbar
    richToolbar?.onMultiWindowModeChanged(isInMultiWindowMode)
    // Registering this controller sends the toolbar's action callbacks to the overrides below.
    richToolbar?.setActionToolBarListener(this)
  }

  fun setEditText(editText: ArticleRichEditText?) {
    // Detach the selection and flush callbacks from the previous edit text so it stops reporting
    // to this controller.
    this.editText?.onCustomSelectionChanged = null
    this.editText?.flushParagraphStyles = null
    this.editText = editText
    // The new edit text's callbacks route into this controller's overrides; passing null leaves no
    // callbacks attached.
    this.editText?.onCustomSelectionChanged = { editText, start, end ->
      onSelectionChanged(editText, start, end)
    }
    this.editText?.flushParagraphStyles = { editText, array ->
      flushParagraphStyles(editText, array)
    }
  }

  /**
   * Recomputes the toolbar's active styles from the spans in selStart..selEnd of the edit text's
   * current text, taking its default-font-size setting into account.
   */
  override fun onSelectionChanged(editText: ArticleRichEditText, selStart: Int, selEnd: Int) {
    val defaultFontSizeEnabled = editText.isDefaultFontSizeEnabled
    val editable = editText.text
    ToolbarStateHelper.updateToolbarStyles(
      isSetDefaultFontSize = defaultFontSizeEnabled,
      richToolbar = toolBar,
      editable = editable,
      start = selStart,
      end = selEnd
    )
  }

  override fun flushParagraphStyles(
    editText: ArticleRichEditText,
    deletedSpanCharArray: SparseBooleanArray
  ) {
    // SpanHelper receives the deleted-span flags and reports a range back, which reuses
    // onSelectionChanged so the toolbar matches the refreshed spans.
    SpanHelper.flushSpanStyles(editText, deletedSpanCharArray) { e, start, end ->
      onSelectionChanged(e, start, end)
    }
  }

  override fun onEditFontPre() {
    listener?.onEditFontPre()
  }

  /**
   * The analytics event is logged before the style is applied, so it is recorded even when
   * applying fails; the click is reported as handled in every case.
   */
  override fun <V, C : Span> onRichStyleClick(style: ArticleStyle<V, C>, value: V): Boolean {
    // Business logic: analytics event results
    Analytics.invokeLogMethod(EVENT_RICH_EDITOR_PUBLISH_NEW_THREADS,
      PARAM_SCREEN_NAME to screenName,
      PARAM_THREAD_CATEGORY to threadCategory,
      PARAM_RICH_EDITOR_ACTION to style.analyticsValueFor(value)
    )

    // Business logic: handle rich styles
    val result = editText?.applyStyle(style, value) ?: true
    // A failed application skips the re-render but still reports the click as handled.
    if (!result) return true

    // Only character and alignment styles trigger a full re-render of the text.
    if ((style is ArticleCharacterStyle<*, *>) || (style is ArticleAlignStyle)) {
      editText?.let { editText ->
        // Selection callbacks are suppressed while the spans are refreshed and the selection restored.
        editText.setNotifySelectionChangeEnabled(false)
        // The selection is read before setRichText resets the content, so it can be put back
        // afterwards.
        val selStart = editText.selectionStart
        val selEnd = editText.selectionEnd
        editText.setRichText(editText.text)
        editText.setSelection(selStart, selEnd)
        editText.setNotifySelectionChangeEnabled(true)
      }
    }
    return true
  }

  override fun onInsertUser() {
    listener?.insertUser()
  }

  override fun onInsertTopic() {
    listener?.insertTopic()
  }

  override fun onInsertMedia() {
    listener?.insertMedia(false)
  }

  override fun onInsertDivider() {
    listener?.insertDivider()
  }

  override fun onInsertSticker() {
    listener?.insertSticker()
  }

  override fun onInsertLink() {
    listener?.insertLink()
  }

  override fun onHiddenOrUnhiddenContent(): Boolean {
    // Without a callback the content is reported as not toggled.
    return listener?.hiddenOrUnhiddenContent() ?: false
  }

  override fun displayFeatureMore() {
    listener?.openFeatureExtends()
  }

  companion object {
    private const val EVENT_RICH_EDITOR_PUBLISH_NEW_THREADS = "logEventRichEditorPublishNewThreads"
    private const val PARAM_SCREEN_NAME = "screen_name"
    private const val PARAM_THREAD_CATEGORY = "thread_category"
    private const val PARAM_RICH_EDITOR_ACTION = "action"
  }
}
