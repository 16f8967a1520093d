package com.dalreren.perftest

import android.text.Layout

/**
 * The article editor's bottom toolbar as its controller sees it: the host listener, and the
 * button states the controller sets from the spans around the selection.
 */
interface ToolbarButtonStates {

    fun setActionToolBarListener(listener: ArticleEditorListener2)

    fun removeActionToolBarListener()

    /** At most one of the six colour buttons is active; with no argument all are cleared. */
    fun setFontColorBtnState(
        isColorOne: Boolean = false,
        isColorTwo: Boolean = false,
        isColorThree: Boolean = false,
        isColorFour: Boolean = false,
        isColorFive: Boolean = false,
        isColorSix: Boolean = false,
    )

    fun setFontSizeBtnState(size: Float, isBlank: Boolean)

    fun setFontStyleBtnState(
        isItalic: Boolean,
        isBold: Boolean,
        isUnderline: Boolean,
        isStrikethrough: Boolean,
    )

    fun setMenuLinkBtnState(enable: Boolean)

    fun setParagraphStyleBtnState(isBullet: Boolean, isNumber: Boolean, alignment: Layout.Alignment?)
}
