/*
 * Pairs a NullabilityQualifier with a flag, false by default, that marks it as producing warnings
 * only.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

internal data class NullabilityQualifierWithMigrationStatus(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean = false
)
