/*
 * Data binding adapters that set a view's visibility, background, size, margins and padding from
 * layout attributes. Most treat a null value as leaving the property unchanged. The single-value
 * adapters return early, and the multi-attribute ones use requireAll = false and apply only the
 * values given. The drawable adapter differs, because null clears the background.
 */
@file:JvmName("ViewVisibilityAdapter")

package com.dalreren.perftest

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.databinding.BindingAdapter

@BindingAdapter("android:bind_visible_or_gone_boolean_to_view")
fun View.bindVisibleOrGone(isVisible: Boolean?) {
    // A null binding value leaves visibility as it was.
    isVisible ?: return
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("android:bind_visible_or_invisible_boolean_to_view")
fun View.bindVisibleOrInvisible(isVisible: Boolean?) {
    isVisible ?: return
    // INVISIBLE keeps the view's space in the layout, unlike GONE in the adapter above.
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("android:bind_background_color_to_view")
fun View.bindBackgroundColor(color: Int?) {
    // The value is passed to setBackgroundColor, so it is a color int, not a resource id.
    color ?: return
    setBackgroundColor(color)
}

@BindingAdapter("android:bind_background_drawable_to_view")
fun View.bindBackgroundDrawable(drawable: Drawable?) {
    // Null clears the background.
    background = drawable
}

@BindingAdapter(
    value = [
        "layoutWidth",
        "layoutHeight",
    ],
    requireAll = false,
)
fun bindLayoutSize(
    view: View,
    width: Int?,
    height: Int?,
) {
    // The params are changed in place and never set back on the view, unlike in bindSize.
    val params = view.layoutParams
    width?.let {
        params.width = it
    }
    height?.let {
        params.height = it
    }
}

@BindingAdapter(
    value = [
        "android:bind_margin_left_to_view",
        "android:bind_margin_top_to_view",
        "android:bind_margin_right_to_view",
        "android:bind_margin_bottom_to_view",
    ],
    requireAll = false,
)
fun View.bindMargins(
    leftMargin: Int?,
    topMargin: Int?,
    rightMargin: Int?,
    bottomMargin: Int?,
) {
    // A view without params gets wrap-content MarginLayoutParams so that margins can still be
    // stored.
    if (layoutParams == null) {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }
    // Margins are ignored for params of any other type.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        leftMargin?.let { params.leftMargin = it }
        topMargin?.let { params.topMargin = it }
        rightMargin?.let { params.rightMargin = it }
        bottomMargin?.let { params.bottomMargin = it }
        // Setting the params back makes the view request a new layout with the changed margins.
        layoutParams = params
    }
}

@BindingAdapter(
    value = [
        "android:bind_padding_left_to_view",
        "android:bind_padding_top_to_view",
        "android:bind_padding_right_to_view",
        "android:bind_padding_bottom_to_view",
    ],
    requireAll = false,
)
fun View.bindPaddings(
    paddingLeft: Int?,
    paddingTop: Int?,
    paddingRight: Int?,
    paddingBottom: Int?,
) {
    // Each null side keeps the view's current padding. For example, passing only top = 8 sets top
    // to 8 and keeps the other three sides.
    setPadding(
        paddingLeft ?: this.paddingLeft,
        paddingTop ?: this.paddingTop,
        paddingRight ?: this.paddingRight,
        paddingBottom ?: this.paddingBottom,
    )
}

@BindingAdapter(
    value = [
        "android:bind_width_to_view",
        "android:bind_height_to_view",
    ],
    requireAll = false,
)
fun View.bindSize(
    @Dimension width: Int?,
    @Dimension height: Int?,
) {
    // The view must already have params here, and reassigning them triggers a new layout.
    layoutParams = layoutParams.apply {
        width?.let { this.width = it }
        height?.let { this.height = it }
    }
}

@BindingAdapter(
    value = [
        "android:bind_width_res_to_view",
        "android:bind_height_res_to_view",
    ],
    requireAll = false,
)
/**
 * Both parameters are non-null Ints, so data binding passes 0 for an unset attribute, and the
 * checks below treat 0 as keeping the current size.
 */
fun View.bindResSize(
    @DimenRes widthResId: Int,
    @DimenRes heightResId: Int,
) {
    layoutParams = layoutParams.apply {
        // getDimensionPixelOffset truncates the pixel size to an int.
        if (widthResId != 0) width = resources.getDimensionPixelOffset(widthResId)
        if (heightResId != 0) height = resources.getDimensionPixelOffset(heightResId)
    }
}
