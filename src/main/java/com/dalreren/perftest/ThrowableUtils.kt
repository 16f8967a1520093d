@file:JvmName("ThrowableUtils")

package com.dalreren.perftest

// Matches by class name anywhere in the class hierarchy.
val Throwable.isProcessCanceled: Boolean
    get() {
        // Walks superclasses so subclasses also match. Comparing names needs no compile-time
        // dependency on that class.
        var clazz: Class<*>? = this::class.java
        while (clazz != null) {
            if (clazz.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
            clazz = clazz.superclass
        }
        return false
    }

// Rethrows the given throwable unchanged; never returns.
fun throwUnchecked(e: Throwable): RuntimeException {
    throw e
}
