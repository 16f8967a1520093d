/*
 * Base for single-value wrappers whose equality, hash and string form all defer to the wrapped
 * value, leaving convert to subclasses.
 */
package com.dalreren.perftest

abstract class ValueWrapper<out T>(val value: T) {
    override fun toString(): String =
        value.toString()

    override fun equals(other: Any?): Boolean =
        this === other || value == (other as? ValueWrapper<*>)?.value

    override fun hashCode(): Int =
        value?.hashCode() ?: 0

    abstract fun convert(descriptor: ModuleDescriptor): ItemType
}
