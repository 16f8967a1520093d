/*
 * Narrows the inherited type property to an ItemType for items.
 */
package com.dalreren.perftest

interface TypedItem : Typed {

    override val type: ItemType
}
