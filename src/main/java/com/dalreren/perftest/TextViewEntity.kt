package com.dalreren.perftest

import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.ixlalor.store.font.OnePlusFont

/**
 * A plain text row of the country picker (a header or a hint): its text, colour and size resources,
 * font, start and top margins in pixels, and gravity (-1 keeps the layout's start alignment).
 */
data class TextViewEntity(
    val textStr: String? = "",
    @ColorRes val textColor: Int = 0,
    @DimenRes val textSize: Int = 0,
    val fontName: OnePlusFont? = null,
    val topMargin: Int = 0,
    val leftMargin: Int = 0,
    val gravity: Int = Gravity.CENTER_HORIZONTAL
)
