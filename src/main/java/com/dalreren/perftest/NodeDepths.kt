package com.dalreren.perftest

/** Depths of the lists of a rich text. */
object NodeDepths {

    /** True for a list that stands inside another list (level 2 and deeper). */
    fun isNested(kind: ListType.ListKind<*>): Boolean = kind.level > 1
}
