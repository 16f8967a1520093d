/*
 * Callback for reporting ClassDescriptor3 values, plus a no-op reporter that ignores them.
 */
package com.dalreren.perftest

interface ClassReporter {
    fun reportClass(s:ClassDescriptor3)


    object NoOpReporter : ClassReporter {
        override fun reportClass(s: ClassDescriptor3) {}
    }
}
