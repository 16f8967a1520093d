/*
 * Holds the settings of one address input field: padding, optional end icon and its mode, the
 * text, length limit, input and IME types, editability, hint and action. Only input can change.
 */
package com.dalreren.perftest

import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.inputmethod.EditorInfo

/**
 * The default maxLength of Integer.MAX_VALUE sets no practical limit.
 */
data class AddressInputEntity(
    val paddingTop: Int = 0,
    val paddingHorizontal: Int = 0,
    val endIcon: Drawable? = null,
    val endIconMode: Int = 0,
    var input: String = "",
    val maxLength: Int = Integer.MAX_VALUE,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val editable: Boolean = true,
    val imeOption: Int = EditorInfo.IME_ACTION_NEXT,
    val hint: String = "",
    val action: AddressInputAction? = null,
)
