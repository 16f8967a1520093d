/*
 * Holds a mutable list of annotation declarations and an enabled flag as a type extension tagged
 * with a single shared ItemType; equality and hashing compare both fields by value.
 */
package com.dalreren.perftest

class ExtensionState : TypeExtension {

    companion object {
        @JvmField
        val TYPE: ItemType = ItemType(ExtensionState::class)
    }

    /**
     * The list is part of hashCode, so adding or removing items changes the hash of an instance
     * already stored in a hash-based collection.
     */
    val items: MutableList<AnnotationDecl> = mutableListOf()
    var enabled: Boolean = false
    override val type: ItemType
        get() = TYPE

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExtensionState

        if (enabled != other.enabled) return false
        if (items != other.items) return false

        return true
    }
}
