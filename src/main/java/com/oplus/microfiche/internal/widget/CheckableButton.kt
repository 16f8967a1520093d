package com.oplus.microfiche.internal.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.dalreren.perftest.AnimatableCheckable

/**
 * The grid cell's check box: when checked it shows the media's order in the selection (1, 2, ...).
 * The check animation is the platform's own; without [animate] the drawable jumps to its new state.
 */
class CheckableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatCheckBox(context, attrs), AnimatableCheckable {

    private var checkedOrder: Int = Int.MIN_VALUE

    override fun setChecked(checked: Boolean, animate: Boolean) {
        isChecked = checked
        if (!animate) jumpDrawablesToCurrentState()
        if (!checked) setCheckedOrder(Int.MIN_VALUE)
    }

    /** The 1-based order shown on the check mark; Int.MIN_VALUE (not selected) shows none. */
    fun setCheckedOrder(order: Int) {
        checkedOrder = order
        text = if (order > 0) order.toString() else ""
    }

    fun getCheckedOrder(): Int = checkedOrder
}
