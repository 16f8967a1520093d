/*
 * Data binding adapters that let layout attributes set a TextView's text, colours, compound
 * drawables, size, typeface and password masking. Each adapter maps one or a few custom attributes
 * to a TextView setter, turning resource IDs, nullable strings and negative sentinels into
 * concrete arguments. JvmName makes Java callers see these functions as static members of
 * TextBindingAdapter.
 */
@file:JvmName("TextBindingAdapter")

package com.heytap.store.base.core.widget.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("android:bind_drawable_tint_to_text")
fun TextView.bindDrawableTint(@ColorInt color: Int) {
    // Wraps the single colour in a state list so one tint applies to all compound drawables in
    // every state.
    setCompoundDrawableTintList(ColorStateList.valueOf(color))
}

@BindingAdapter("android:bind_color_int_to_text")
fun TextView.bindTextColorInt(color: Int = 0) {
    setTextColor(color)
}

@BindingAdapter("android:bind_color_res_to_text_color")
fun TextView.bindTextColorResource(@ColorRes colorResId: Int = 0) {
    // A ColorStateList is loaded instead of one int, so a selector resource keeps its per-state
    // colours.
    val color = ResourcesCompat.getColorStateList(resources, colorResId, null)
    setTextColor(color)
}

/**
 * requireAll = false lets a layout set any subset of the four sides; unset ones arrive as null and
 * clear that side.
 */
@BindingAdapter(
    value = [
        "android:bind_drawable_to_text_left",
        "android:bind_drawable_to_text_top",
        "android:bind_drawable_to_text_right",
        "android:bind_drawable_to_text_bottom"],
    requireAll = false
)
fun TextView.bindTextDrawable(
    drawableLeft: Drawable?,
    drawableTop: Drawable?,
    drawableRight: Drawable?,
    drawableBottom: Drawable?
) {
    setCompoundDrawablesWithIntrinsicBounds(
        drawableLeft,
        drawableTop,
        drawableRight,
        drawableBottom
    )
}

@BindingAdapter(
    value = [
        "android:bind_drawable_res_to_text_left",
        "android:bind_drawable_res_to_text_top",
        "android:bind_drawable_res_to_text_right",
        "android:bind_drawable_res_to_text_bottom"],
    requireAll = false
)
fun TextView.bindTextDrawableResource(
    @DrawableRes drawableLeftResId: Int = 0,
    @DrawableRes drawableTopResId: Int = 0,
    @DrawableRes drawableRightResId: Int = 0,
    @DrawableRes drawableBottomResId: Int = 0
) {
    // The Int overload treats 0 as no drawable, so sides left at the default show nothing.
    setCompoundDrawablesWithIntrinsicBounds(
        drawableLeftResId,
        drawableTopResId,
        drawableRightResId,
        drawableBottomResId
    )
}

@BindingAdapter("android:bind_html_string_to_text")
fun TextView.bindTextHtmlString(htmlStr: String?) {
    // Null becomes an empty string, so fromHtml always gets text and the view is cleared.
    val innerStr = htmlStr ?: ""
    text = HtmlCompat.fromHtml(innerStr, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

@BindingAdapter("android:bind_password_is_visible_to_text")
fun TextView.bindTextPasswordVisible(isVisible: Boolean) {
    var type = InputType.TYPE_CLASS_TEXT
    // Visible gives class text plus visible-password, which shows characters; otherwise the
    // password variation masks them.
    type = if (isVisible) {
        type or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    } else {
        type or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    inputType = type
    // The current selection end is re-applied after inputType changes so the caret stays put.
    if (this is EditText) {
        val selEndIndex = selectionEnd
        setSelection(selEndIndex)
    }
}

@BindingAdapter("android:bind_string_res_to_text")
fun TextView.bindTextRes(strRes: Int) {
    bindTextString(resources.getString(strRes))
}

@BindingAdapter(
    value = [
        "android:bind_text_size_unit",
        "android:bind_float_value_to_text_size"
    ]
)
fun TextView.bindTextSize(textSizeUnit: Int?, textSize: Float = 0f) {
    // For example, unit -1 with size 14f becomes setTextSize(COMPLEX_UNIT_SP, 14f).
    val tmpUnit = if (textSizeUnit == null || textSizeUnit < 0) {
        TypedValue.COMPLEX_UNIT_SP
    } else {
        textSizeUnit
    }
    setTextSize(tmpUnit, textSize)
}

@BindingAdapter(
    value = [
        "android:bind_text_size_unit",
        "android:bind_font_res_to_text_size"
    ]
)
fun TextView.bindTextSizeResource(
    textSizeUnit: Int?,
    @DimenRes textSizeRes: Int = 0
) {
    // ID 0 means no size was bound, so the current size is kept.
    if (textSizeRes == 0)
        return

    // getDimension returns pixels. The result is therefore passed as pixels, whatever unit is
    // bound.
    val textSize = resources.getDimension(textSizeRes)
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
}

@BindingAdapter("android:bind_string_to_text")
fun TextView.bindTextString(str: String?) {
    text = str ?: ""
}

@BindingAdapter("android:bind_typeface_to_text")
fun TextView.bindTextTypeface(toTypeface: Int?) {
    val tPeface = typeface
    // Null or negative styles leave the typeface untouched; otherwise a style such as
    // Typeface.BOLD (1) is applied to the current family.
    if (toTypeface == null || toTypeface < 0)
        return
    setTypeface(tPeface, toTypeface)
}
