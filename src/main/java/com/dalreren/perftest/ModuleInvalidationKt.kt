/*
 * Reports this module descriptor to its InvalidModuleNotifier capability. A module lacking that
 * capability throws InvalidModuleException instead.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.InvalidModuleException

private val notifierKey = ModuleCapability<InvalidModuleNotifier>("InvalidModuleNotifier")

fun ModuleDescriptor.notifyInvalidModule() {
    (getCapability(notifierKey) ?: throw InvalidModuleException("Accessing invalid module descriptor $this"))
        .notifyModuleInvalidated(this)
}
