/*
 * Defines a bullet list-item span whose nesting level starts at 1 and can be changed. Both addItem
 * overloads return the given bullet unchanged. Attaching and getValue defer to ListItemSpan, and
 * cloneSpan returns a shallow Object.clone copy.
 */
package com.dalreren.perftest

import android.text.Editable

class ListLevelSpan : ListItemSpan<BulletSpan>, Cloneable {
    override var listLevel = 1

    override fun addItem(index: Int, item: BulletSpan): BulletSpan = item

    override fun attachTo(editable: Editable, start: Int, end: Int) {
        super<ListItemSpan>.attachTo(editable, start, end)
    }

    override fun addItem(item: BulletSpan): BulletSpan = item

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    @Throws(CloneNotSupportedException::class)
    override fun cloneSpan(): Any = clone()

    override fun getValue(): Any? = super<ListItemSpan>.getValue()
}
