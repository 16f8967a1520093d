/*
 * Returns a class's declared functions by casting to the reflection implementation and keeping
 * function entries only.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalreren.perftest

import kotlin.reflect.jvm.internal.KClassImpl

fun KClassRef<*>.declaredFunctions(): Collection<KFunctionInfo<*>> =
    (this as KClassImpl<*>).L().value.Q().filterIsInstance<KFunctionInfo<*>>()
