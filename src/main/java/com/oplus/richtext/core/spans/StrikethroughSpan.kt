/*
 * Strikethrough span with a fixed priority whose cloneSpan returns a shallow copy made by
 * Object.clone.
 */
package com.oplus.richtext.core.spans

import com.dalreren.perftest.EditableSpanAttachment

class StrikethroughSpan : android.text.style.StrikethroughSpan() , EditableSpanAttachment, Cloneable {

    override val priority: Int = 3

    override fun clone(): Any = super.clone()

    override fun cloneSpan(): Any = clone()

}
