/*
 * Wires the paragraph style buttons found in the given view group and keeps their activated and
 * enabled states in step with the listener. A click asks the listener to apply a style. A false
 * return cancels the button change, while a null result from a missing listener still updates the
 * buttons. Lists exclude alignment: turning a list on clears and disables the alignment buttons,
 * and turning it off restores left alignment with all three enabled.
 */
package com.dalreren.perftest

import android.text.Layout
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import com.oplus.richtext.editor.R
import com.oplus.richtext.editor.styles.ArticleStyles

/**
 * Toolbar controller for paragraph-level styles: alignment, bulleted list, numbered list,
 * and a block divider button.
 */
class ParagraphStyleToolbar(
    private val viewGroup: ViewGroup,
    private var listener: ArticleEditorListener2?,
) {
    lateinit var paragraphListStyleLayout: LinearLayout
    lateinit var paragraphStyleLayout: LinearLayout
    lateinit var paragraphStyleAlignLeftBtn: ImageButton
    lateinit var paragraphStyleAlignCenterBtn: ImageButton
    lateinit var paragraphStyleAlignRightBtn: ImageButton
    lateinit var paragraphStyleBulletBtn: ImageButton
    lateinit var paragraphStyleNumberBtn: ImageButton
    lateinit var dividerBtn: ImageButton

    /**
     * findViews must run first, because bindClickListeners reads the lateinit buttons and would
     * throw UninitializedPropertyAccessException if they were unset.
     */
    init {
        findViews()
        bindClickListeners()
    }

    /**
     * The alignment buttons are looked up inside paragraphStyleLayout, and the list and divider
     * buttons inside paragraphListStyleLayout. A button placed in the other layout is not found,
     * and assigning that null to its non-null field throws during construction.
     */
    private fun findViews() {
        paragraphListStyleLayout = viewGroup.findViewById(R.id.paragraph_list_style_layout)
        paragraphStyleLayout = viewGroup.findViewById(R.id.paragraph_style_layout)
        paragraphStyleAlignLeftBtn = paragraphStyleLayout.findViewById(R.id.btn_align_left)
        paragraphStyleAlignCenterBtn = paragraphStyleLayout.findViewById(R.id.btn_align_center)
        paragraphStyleAlignRightBtn = paragraphStyleLayout.findViewById(R.id.btn_align_right)
        paragraphStyleBulletBtn = paragraphListStyleLayout.findViewById(R.id.btn_align_bullet)
        paragraphStyleNumberBtn = paragraphListStyleLayout.findViewById(R.id.btn_align_number)
        dividerBtn = paragraphListStyleLayout.findViewById(R.id.btn_divider)
    }

    /** Reflect alignment state in button selection. */
    fun setAlignChecked(
        isAlignLeft: Boolean = false,
        isAlignCenter: Boolean = false,
        isAlignRight: Boolean = false,
    ) {
        // The defaults are false, so naming one flag activates that button and clears the other
        // two; setAlignChecked(isAlignCenter = true) gives left false, center true and right
        // false.
        paragraphStyleAlignLeftBtn.isActivated = isAlignLeft
        paragraphStyleAlignCenterBtn.isActivated = isAlignCenter
        paragraphStyleAlignRightBtn.isActivated = isAlignRight
    }

    /** Enable/disable alignment buttons (disabled while in list mode). */
    private fun setAlignEnabled(
        isAlignLeft: Boolean = false,
        isAlignCenter: Boolean = false,
        isAlignRight: Boolean = false,
    ) {
        paragraphStyleAlignLeftBtn.isEnabled = isAlignLeft
        paragraphStyleAlignCenterBtn.isEnabled = isAlignCenter
        paragraphStyleAlignRightBtn.isEnabled = isAlignRight
    }

    /** Reflect list type in button selection. */
    private fun setListActivated(isBullet: Boolean = false, isNumber: Boolean = false) {
        // Setting one list flag clears the other through the defaults, so this method never leaves
        // bullet and number active together.
        paragraphStyleBulletBtn.isActivated = isBullet
        paragraphStyleNumberBtn.isActivated = isNumber
    }

    /**
     * For list mode: disable alignment controls
     * For text mode: restore default left alignment and enable alignment buttons
     */
    private fun syncAlignmentState(isChecked: Boolean) {
        // isChecked true means a list style is on.
        if (isChecked) {
            setAlignChecked(isAlignLeft = false, isAlignCenter = false, isAlignRight = false)
            setAlignEnabled(isAlignLeft = false, isAlignCenter = false, isAlignRight = false)
        } else {
            setAlignChecked(isAlignLeft = true)
            setAlignEnabled(isAlignLeft = true, isAlignCenter = true, isAlignRight = true)
        }
    }

    private fun onCenterAlignClick() {
        // Tapping the already active alignment does nothing and does not call the listener, so
        // alignment cannot be switched off by tapping it.
        if (paragraphStyleAlignCenterBtn.isActivated) return
        val result = listener?.onRichStyleClick(
            ArticleStyles.alignStyle,
            Layout.Alignment.ALIGN_CENTER
        )
        // Only an explicit false from the listener blocks the change; a null result when there is
        // no listener still checks the button.
        if (result != false) setAlignChecked(isAlignCenter = true)
    }

    private fun onLeftAlignClick() {
        if (paragraphStyleAlignLeftBtn.isActivated) return
        val result = listener?.onRichStyleClick(
            ArticleStyles.alignStyle,
            Layout.Alignment.ALIGN_NORMAL
        )
        if (result != false) setAlignChecked(isAlignLeft = true)
    }

    private fun onRightAlignClick() {
        if (paragraphStyleAlignRightBtn.isActivated) return
        val result = listener?.onRichStyleClick(
            ArticleStyles.alignStyle,
            Layout.Alignment.ALIGN_OPPOSITE
        )
        if (result != false) setAlignChecked(isAlignRight = true)
    }

    private fun onBulletClick() {
        // The requested state is the opposite of the current one. For example, with bullet active
        // the call sends false, and if accepted the bullet button is cleared and left alignment
        // comes back enabled.
        val isChecked = !paragraphStyleBulletBtn.isActivated
        val result = listener?.onRichStyleClick(ArticleStyles.bulletStyle, isChecked)
        if (result == false) return
        setBulletChecked(isChecked)
    }

    private fun onNumberClick() {
        val isChecked = !paragraphStyleNumberBtn.isActivated
        // The number button sends ArticleStyles.numberStyle with the toggled state.
        val result = listener?.onRichStyleClick(ArticleStyles.numberStyle, isChecked)
        if (result == false) return
        setNumberChecked(isChecked)
    }

    private fun bindClickListeners() {
        paragraphStyleAlignLeftBtn.setOnClickListener { onLeftAlignClick() }
        paragraphStyleAlignCenterBtn.setOnClickListener { onCenterAlignClick() }
        paragraphStyleAlignRightBtn.setOnClickListener { onRightAlignClick() }

        paragraphStyleBulletBtn.setOnClickListener { onBulletClick() }
        paragraphStyleNumberBtn.setOnClickListener { onNumberClick() }

        // The divider keeps no button state, and the listener's result is not checked.
        dividerBtn.setOnClickListener { listener?.onInsertDivider() }
    }

    /** Toggle bullet mode; enabling it disables alignment controls. */
    fun setBulletChecked(isChecked: Boolean) {
        // Unlike onBulletClick, this only updates the buttons and never calls the listener.
        // Passing false also clears the number button.
        setListActivated(isBullet = isChecked)
        syncAlignmentState(isChecked)
    }

    /** Toggle numbered mode; enabling it disables alignment controls. */
    fun setNumberChecked(isChecked: Boolean) {
        setListActivated(isNumber = isChecked)
        syncAlignmentState(isChecked)
    }

    /** Reset to default state: no list, left alignment. */
    fun resetState() {
        // Clears both list buttons, checks left alignment and enables all three alignment buttons.
        setListActivated()
        syncAlignmentState(false)
    }
}
