/*
 * Reads the JVM binary class name through the internal KClassImpl; any other implementation fails
 * the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalreren.perftest

import kotlin.reflect.jvm.internal.KClassImpl

val ReflectedClass<*>.jvmName: String
    get() = (this as KClassImpl<*>).jClass.name
