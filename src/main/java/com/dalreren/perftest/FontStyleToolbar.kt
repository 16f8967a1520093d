/*
 * Keeps four text-style toggle buttons (italic, bold, underline, strikethrough) in step with an
 * editor and reports user toggles to an ArticleEditorListener2. Construction finds the buttons
 * inside a font style layout and attaches their click handlers. A click flips that button's
 * activated flag, then passes the matching ArticleStyles entry and the new flag to the listener.
 * The activated flag is the only per-style state held here, and setStyleStates writes it from
 * outside without notifying anyone.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import com.oplus.richtext.editor.R
import com.oplus.richtext.editor.styles.ArticleStyles

/**
 * The listener may be null; clicks then still flip the button's activated state but report
 * nothing.
 */
class FontStyleToolbar(viewGroup: ViewGroup, private val listener: ArticleEditorListener2?) {

    private val rootGroup: ViewGroup = viewGroup
    lateinit var fontStyleLayout: LinearLayout
    lateinit var fontStyleItalicBtn: ImageButton
    lateinit var fontStyleBoldBtn: ImageButton
    lateinit var fontStyleUnderlineBtn: ImageButton
    lateinit var fontStyleStrikethroughBtn: ImageButton

    /**
     * bindViews must run first because the click handlers read the lateinit button fields, which
     * throw if accessed before assignment.
     */
    init {
        bindViews()
        bindClickListeners()
    }

    private fun setUnderlineChecked(isCheckUnderline: Boolean) {
        fontStyleUnderlineBtn.isActivated = isCheckUnderline
    }

    private fun dispatchUnderlineClick() {
        listener?.onRichStyleClick(
            ArticleStyles.underlineStyle,
            fontStyleUnderlineBtn.isActivated
        )
    }

    /**
     * The state flips before dispatch, so the listener gets the new value: clicking an inactive
     * bold button reports true.
     */
    private fun toggleBold() {
        setBoldChecked(!fontStyleBoldBtn.isActivated)
        dispatchBoldClick()
    }

    private fun toggleItalic() {
        setItalicChecked(!fontStyleItalicBtn.isActivated)
        dispatchItalicClick()
    }

    private fun toggleStrikethrough() {
        setStrikethroughChecked(!fontStyleStrikethroughBtn.isActivated)
        dispatchStrikethroughClick()
    }

    private fun toggleUnderline() {
        setUnderlineChecked(!fontStyleUnderlineBtn.isActivated)
        dispatchUnderlineClick()
    }

    private fun bindClickListeners() {
        fontStyleItalicBtn.setOnClickListener { toggleItalic() }

        fontStyleBoldBtn.setOnClickListener { toggleBold() }

        fontStyleUnderlineBtn.setOnClickListener { toggleUnderline() }

        fontStyleStrikethroughBtn.setOnClickListener { toggleStrikethrough() }
    }

    private fun bindViews() {
        // The four buttons are looked up inside fontStyleLayout rather than rootGroup, so they
        // must be descendants of that layout.
        fontStyleLayout = rootGroup.findViewById(R.id.font_style_layout)
        fontStyleItalicBtn = fontStyleLayout.findViewById(R.id.btn_italic)
        fontStyleBoldBtn = fontStyleLayout.findViewById(R.id.btn_bold)
        fontStyleUnderlineBtn = fontStyleLayout.findViewById(R.id.btn_under_line)
        fontStyleStrikethroughBtn = fontStyleLayout.findViewById(R.id.btn_strike_through)
    }

    private fun dispatchBoldClick() {
        listener?.onRichStyleClick(ArticleStyles.boldStyle, fontStyleBoldBtn.isActivated)
    }

    private fun setBoldChecked(isCheckBold: Boolean) {
        fontStyleBoldBtn.isActivated = isCheckBold
    }

    private fun dispatchItalicClick() {
        listener?.onRichStyleClick(ArticleStyles.italicStyle, fontStyleItalicBtn.isActivated)
    }

    private fun setItalicChecked(isCheckItalic: Boolean) {
        fontStyleItalicBtn.isActivated = isCheckItalic
    }

    private fun dispatchStrikethroughClick() {
        listener?.onRichStyleClick(
            ArticleStyles.strikethroughStyle,
            fontStyleStrikethroughBtn.isActivated
        )
    }

    private fun setStrikethroughChecked(isStrikethrough: Boolean) {
        fontStyleStrikethroughBtn.isActivated = isStrikethrough
    }

    /**
     * Sets all four flags directly with no listener calls, so mirroring existing text styles does
     * not report style clicks back to the listener.
     */
    fun setStyleStates(
        isCheckItalic: Boolean,
        isCheckBold: Boolean,
        isCheckUnderline: Boolean,
        isStrikethrough: Boolean
    ) {
        setItalicChecked(isCheckItalic)
        setBoldChecked(isCheckBold)
        setUnderlineChecked(isCheckUnderline)
        setStrikethroughChecked(isStrikethrough)
    }
}
