/*
 * A node holding child items and an optional title, and every instance reports one shared
 * ItemType.
 */
package com.dalreren.perftest

class ReportEntry : Node {
    companion object {
        internal val typeInfo = ItemType(ReportEntry::class)
    }

    override val type: ItemType
        get() = typeInfo

    internal val items: MutableList<NodeChild> = ArrayList(0)

    var title: String? = null
}
