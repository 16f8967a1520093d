/*
 * Keeps paragraph-level rich-text styles consistent while an ArticleRichEditText is edited. The
 * inner RichTextWatcher drives the flow. beforeTextChanged records which marker characters and
 * newlines are about to be replaced. onTextChanged re-applies list or alignment styles when an
 * inserted run contains a newline, or notes a single typed newline. afterTextChanged removes a
 * space before a trailing period, then flushes paragraph styles and splits spans at a new line
 * break. The fields set in the first two callbacks are read and reset at the end of
 * afterTextChanged, so they carry state only within one edit.
 */
package com.dalreren.perftest

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.util.SparseBooleanArray
import com.oplus.richtext.core.spans.AlignSpan
import com.oplus.richtext.core.spans.NormalURLSpan
import com.oplus.richtext.core.spans.TextSizeSpan
import com.oplus.richtext.editor.styles.ArticleStyles
import com.oplus.richtext.editor.utils.Paragraph
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichEditText

class RichTextWatcherHelper(private val editText: ArticleRichEditText) {
  /**
   * Can be set from outside to force a style flush on the next afterTextChanged; it is cleared
   * there.
   */
  var paragraphChanged = false;

  private var containsNewline = false

  /**
   * True when the last change inserted exactly one newline character; it triggers span splitting
   * in updateParagraphStyles.
   */
  private var lineBreakPending = false

  /**
   * Start offset of the most recent change. It is compared with the current paragraph start to
   * decide whether marker flags survive.
   */
  private var lastParagraphStart = -1

  var paragraphParser = ParagraphCounter()
    private set

  /**
   * True while this helper applies styles itself, so the watcher callbacks this triggers skip flag
   * recording and restyling.
   */
  var isApplying = false

  var styleEnabled = true

  /**
   * Keys 1 to 4 record whether the replaced text held each of four escaped marker characters. The
   * array is passed to flushParagraphStyles and cleared after every edit.
   */
  val styleFlags = SparseBooleanArray()

  companion object {
    const val TAG = "RichTextWatcherHelper"
  }

  val textWatcher = RichTextWatcher()

  private fun updateParagraphStyles(s: Editable) {
    val currentParagraph = paragraphParser.findParagraph(
      editText.text,
      Selection(editText),
    )

    val paragraphStyleFlagsChanged = updateParagraphFlags(currentParagraph)

    // 應用樣式
    if (
      !isApplying && (paragraphChanged || containsNewline || paragraphStyleFlagsChanged)
    ) {
      // Setting isApplying before the flush keeps the text and span changes that
      // flushParagraphStyles makes from re-entering this logic.
      isApplying = true
      editText.flushParagraphStyles?.invoke(editText, styleFlags)
      isApplying = false
    }

    // 處理行尾的特殊 Span
    if (lineBreakPending && styleEnabled) {
      s.getSpans(
        currentParagraph.start, currentParagraph.end,
        EditableSpanAttachment::class.java
      )?.forEach { mediaStyleSpan ->
        val spanStart = s.getSpanStart(mediaStyleSpan)
        val spanEnd = s.getSpanEnd(mediaStyleSpan)
        // 字號 span 不切分
        if (currentParagraph.start > spanStart && spanEnd < currentParagraph.end && mediaStyleSpan !is TextSizeSpan) {
          val selectionEnd = editText.selectionEnd
          // Only spans that start before the current paragraph and end inside it, other than
          // TextSizeSpan, reach here. Example: span 10..20, paragraph 12..30, cursor 15. The
          // original is reset to 10..15 and a clone covers 15..20, inclusive at its end so text
          // typed there joins the clone.
          if (selectionEnd >= spanStart && selectionEnd <= spanEnd) {
            // 中斷 Span
            s.removeSpan(mediaStyleSpan)
            s.setSpan(mediaStyleSpan, spanStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(mediaStyleSpan.cloneSpan(), selectionEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
          }
        }
      }
    }

    // 重置狀態
    containsNewline = false
    paragraphChanged = false
    lineBreakPending = false
    styleFlags.clear()
  }

  /**
   * Runs before the replacement: count is the length about to be replaced, so s still holds the
   * old text at start..start+count.
   */
  private fun handleBeforeTextChange(count: Int, s: CharSequence, start: Int) {
    if (!isApplying && count > 0) {
      // 檢查是否包含特殊字符
      val replaceText = s.subSequence(start,start+count)
      // Each key is set only when not applying and count > 0. Otherwise the flags keep their
      // values until afterTextChanged clears them.
      styleFlags.put(1, replaceText.contains("\u200b"))
      styleFlags.put(2, replaceText.contains("\u200c"))
      styleFlags.put(3, replaceText.contains("\ufeff"))
      styleFlags.put(4, replaceText.contains("\u200e"))
      containsNewline = replaceText.contains('\n')
    }
    if (containsNewline && s is Editable) {
      // 刪除下一位置處長度為零的字號 span
      if (start+1 <= s.length) {
        // start+1 is the offset after the first replaced character. The bound check above keeps
        // this query inside the text.
        s.getSpans(start + 1, start + 1, TextSizeSpan::class.java)
          .forEach { lastSpan: TextSizeSpan ->
            if (s.getSpanStart(lastSpan) == s.getSpanEnd(lastSpan)) {
              s.removeSpan(lastSpan)
            }
          }
      }
      if(count > 0) {
        val spannableBuilder = SpannableStringBuilder(s.subSequence(start,start+count))
        removeParagraphSpans(spannableBuilder)
      }
    }
  }

  /**
   * Runs after the replacement, so start..start+count now covers the inserted text. Pasting "a\nb"
   * restyles the paragraph at start. A single typed '\n' sets lineBreakPending, and any other
   * single character clears it.
   */
  private fun handleTextChange(start: Int, count: Int, sequence: CharSequence) {
    lastParagraphStart = start
    try {
      if (!isApplying && count > 0) {
        val replaceText = sequence.subSequence(start,start+count)
        if(replaceText.length > 1 && replaceText.contains('\n')){
          updateParagraphSpan(editText.text, start)
        } else if (count == 1) {
          lineBreakPending = replaceText[0] == '\n'
        }
      }
      if(count > 0) {
        val spannableBuilder = SpannableStringBuilder(sequence.subSequence(start,start+count))
        removeParagraphSpans(spannableBuilder)
      }
    } catch (e: IndexOutOfBoundsException){
      // Out-of-range offsets are logged rather than allowed to crash the edit.
      Logger5.error("ArticleRichEditText", " error ", e)
    }
  }

  /**
   * Keeps a marker flag only when the edit began exactly at the current paragraph start. Example:
   * lastParagraphStart 40 with paragraph start 40 keeps it, and 41 clears it. Any surviving flag
   * makes the caller flush styles.
   */
  private fun updateParagraphFlags(currentParagraph: Paragraph): Boolean {
    // 僅當改動位於當前段首時保留各 flag
    val flag1 = styleFlags.get(1) && lastParagraphStart == currentParagraph.start
    styleFlags.put(1, flag1)
    val flag2 = styleFlags.get(2) && lastParagraphStart == currentParagraph.start
    styleFlags.put(2, flag2)
    val flag3 = styleFlags.get(3) && lastParagraphStart == currentParagraph.start
    styleFlags.put(3, flag3)
    val flag4 = styleFlags.get(4) && lastParagraphStart == currentParagraph.start
    styleFlags.put(4, flag4)

    // 返回是否有 flag 被保留
    return flag1 || flag2 || flag3 || flag4
  }


  /**
   * Removes every ParagraphStyleSpan from the given builder only.
   */
  private fun removeParagraphSpans(spannableBuilder: SpannableStringBuilder) {
    spannableBuilder.getSpans(
      0,
      spannableBuilder.length,
      ParagraphStyleSpan::class.java
    ).forEach { it ->
      spannableBuilder.removeSpan(it)
    }
  }

  // ----------- Text Change -----------
  private fun handleSpecialChar(s: Editable) {
    // Example: "hello ." has length 7, so spans over 4..6 are checked. If none there is a user,
    // link or topic span, delete(5, 6) removes the space, giving "hello.".
    try {
      // 以 " ." 結尾時刪除點號前的空格
      if (s.endsWith(" .")) {
        val spanStart = s.length - 3
        val spanEnd = s.length - 1
        // Text that is exactly " ." gives spanStart -1 and is left unchanged.
        if (spanStart >= 0 && spanEnd >= 0) {
          val spans = s.getSpans(spanStart, spanEnd, Span::class.java)
          if (spans == null || spans.all { span -> span !is UserClickSpan && span !is NormalURLSpan && span !is TopicClickableSpan }) {
            // 只在 span 不是 UserClickSpan、NormalURLSpan、TopicClickableSpan 时删除字符
            s.delete(s.length - 2, s.length - 1)
          }
        }
      }
    } catch (e: Exception) {
      Logger5.error(TAG, "handleSpecialChar error", e)
    }
  }


  /**
   * Must be registered on the edit text for any of this to run. Each callback only forwards to the
   * helper, keeping the before, on, after order that the shared fields rely on.
   */
  inner class RichTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      handleBeforeTextChange(count, s, start)
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
      handleTextChange(start, count, text)
    }

    override fun afterTextChanged(s: Editable) {
      handleSpecialChar(s)
      updateParagraphStyles(s)
    }
  }

  /**
   * For each ParagraphStyleSpan touching start whose start equals the line start, removes it and
   * re-applies the matching ArticleStyles style to that line, with isApplying set. A span of any
   * other type is removed without a replacement.
   */
  private fun updateParagraphSpan(
    editable: Editable?,
    start: Int
  ) {
    if (null != editable) {
      // 找到当前 start 处对应的段落 span
      val spans = editable.getSpans(
        start, start,
        ParagraphStyleSpan::class.java
      )
      if (null != spans && spans.isNotEmpty()) {
        // 根据 span 类型为当前段落重新应用样式
        for (span in spans) {
          val spanStart = editable.getSpanStart(span)
          val spanEnd = editable.getSpanEnd(span)

          // 找到当前行的起始位置和结束位置
          val lineStart = SpanTextUtils.findLineStart(editable.toString(), start)
          val lineEnd = SpanTextUtils.findLineEnd(editable.toString(), start)

          Logger5.debug(
            TAG, "updateParagraphSpan spanStart=" + spanStart + ",spanEnd=" + spanEnd
                + ",lineStart=" + lineStart
          )
          if (spanStart == lineStart) {
            // 段落 span 从当前行首开始
            // 获取当前行
            val selection = Selection(
              lineStart, lineEnd
            )

            // 移除原有的 span，并为当前段落应用新的样式
            editable.removeSpan(span)

            isApplying = true
            if (span is NumberSpan) {
              ArticleStyles.numberStyle.applyToParagraphs(editText, selection, true)
            } else if (span is BulletSpan) {
              ArticleStyles.bulletStyle.applyToParagraphs(editText, selection, true)
            } else if (span is CheckBoxSpan) {
              // The old checkbox state is set as pending first, so the re-applied checkbox keeps
              // it.
              val value = ArticleStyles.checkBoxStyle
              value.setPendingChecked(span.isChecked())
              value.applyToParagraphs(editText, selection, true)
            } else if (span is AlignSpan) {
              ArticleStyles.alignStyle.applyToParagraphs(editText, selection, span.getValue())
            }
            isApplying = false
          }
        }
      }
    }
  }
}
