/*
 * Returns true for every TypeComponentPosition other than INFLEXIBLE.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeComponentPosition

fun TypeComponentPosition.isNotInflexible(): Boolean = this != TypeComponentPosition.INFLEXIBLE
