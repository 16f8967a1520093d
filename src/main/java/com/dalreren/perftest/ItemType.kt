/*
 * Identifies an item type by its KClass, so instances wrapping the same class are equal and hash
 * alike.
 */
package com.dalreren.perftest

import kotlin.reflect.KClass

/**
 * 项目类型，按类型的 KClass 区分
 * @param klass 类型的 KClass
 */
class ItemType(private val klass: KClass<out Typed>) {
    override fun equals(obj: Any?): Boolean {
        return obj is ItemType && klass == obj.klass
    }

    override fun hashCode(): Int {
        return klass.hashCode()
    }

    /**
     * Prints the JVM class name of the wrapped class.
     */
    override fun toString(): String {
        return klass.java.name
    }
}
