/*
 * Pairs report levels before and after a version; by default they match, the version is Version(1,
 * 0), and DEFAULT is strict.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel

data class JavaNullabilityAnnotationsStatus(
    val reportLevelBefore: ReportLevel,
    val sinceVersion: Version? = Version(1, 0),
    val reportLevelAfter: ReportLevel = reportLevelBefore
) {
    companion object {
        val DEFAULT = JavaNullabilityAnnotationsStatus(ReportLevel.STRICT)
    }
}
