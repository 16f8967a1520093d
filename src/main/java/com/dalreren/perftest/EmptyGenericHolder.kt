/*
 * Declares an open generic class with no members and non-null type arguments.
 */
package com.dalreren.perftest

open class EmptyGenericHolder<T : Any>
