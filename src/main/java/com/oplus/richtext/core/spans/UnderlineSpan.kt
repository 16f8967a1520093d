/*
 * Underline span with the same priority value as the strikethrough span and shallow cloning
 * through cloneSpan.
 */
package com.oplus.richtext.core.spans

import com.dalreren.perftest.EditableSpanAttachment

class UnderlineSpan : android.text.style.UnderlineSpan(), EditableSpanAttachment, Cloneable {

    override val priority: Int = 3

    override fun clone(): Any = super.clone()

    override fun cloneSpan(): Any = clone()
}
