package com.dalreren.perftest

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

/**
 * A common interface to work with member calls in terms of the Java reflection API.
 */
internal interface JvmCallable<M : Member> {

    /**
     * Whether calling an instance member needs extra handling for value classes.
     */
    val isBoundInstanceCallWithValueClasses: Boolean

    /**
     * The JVM return type.
     */
    val returnType: Type

    /**
     * The JVM parameter types.
     */
    val parameterTypes: List<Type>

    /**
     * Calls the represented member reflectively with the given [args].
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    /**
     * The reflected member
     */
    val member: M

}
