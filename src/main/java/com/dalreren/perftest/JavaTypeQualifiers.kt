/*
 * Bundles nullability, mutability and definitely-not-null flags for a type; DEFAULT carries no
 * qualifiers, both flags false, nullability not treated as warning-only.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

data class JavaTypeQualifiers(
    val nullability: NullabilityQualifier?,
    val mutability: MutabilityQualifier?,
    val definitelyNotNull: Boolean,
    val isNullabilityQualifierForWarning: Boolean = false,
) {
    companion object {
        val DEFAULT = JavaTypeQualifiers(null, null, false)
    }
}
