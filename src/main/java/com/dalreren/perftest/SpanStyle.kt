/*
 * Editable span attachment whose value is a color int, with priority 4. cloneSpan gives a shallow
 * copy through Object.clone.
 */
package com.dalreren.perftest

class SpanStyle(
    // Default color is 0x80FFF049
    private val color: Int = -2130710455
) : EditableSpanAttachment, Cloneable {
    override val priority: Int
        get() = 4
    override fun getValue(): Any = color

    public override fun clone(): Any = super.clone()

    override fun cloneSpan(): Any = clone()

    companion object
}
