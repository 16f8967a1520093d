/*
 * Contract for creating, boxing and printing types in a representation T that the caller chooses.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

interface TypeMapper<T> {

    fun boxType(possiblyPrimitiveType: T): T

    /**
     * The return type T & Any means the result is never null, even when T is nullable.
     */
    fun createFromString(representation: String): T & Any

    fun createObjectType(internalName: String): T & Any

    fun createPrimitiveType(type: PrimitiveType): T

    fun getJavaLangClassType(): T & Any

    fun toString(type: T): String
}
