/*
 * A Typed item whose type is an ItemType.
 */
package com.dalreren.perftest

interface TypedItem2 : Typed {
    override val type: ItemType
}
