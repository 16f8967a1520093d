/*
 * Absolute-size span in dip units, built from a float that is truncated to an int size, so 16.7
 * gives size 16. getValue still returns the untruncated 16.7, and getDisplaySize turns the int
 * size into pixels when dip is set, which this constructor always does.
 */
package com.oplus.richtext.core.spans

import android.text.style.AbsoluteSizeSpan
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.EditableSpanAttachment
import com.oplus.community.common.utils.dpToPx

class TextSizeSpan(proportion: Float) : AbsoluteSizeSpan(proportion.toInt(), true),
        EditableSpanAttachment, Cloneable {

    private var proportion: Float = proportion

    override fun clone(): Any = super.clone()

    override fun cloneSpan(): Any = clone()

    fun getDisplaySize(): Float = if (dip) {
        dpToPx(AccountManager.getInstance().realApplication, size.toFloat()).toFloat()
    } else {
        size.toFloat()
    }

    override fun getValue(): Float = proportion

    override val priority: Int = 5
}
