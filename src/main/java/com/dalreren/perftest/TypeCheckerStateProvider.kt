/*
 * Declares a single factory for TypeCheckerState that takes three boolean flags and nothing else.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState

interface TypeCheckerStateProvider {
    fun newTypeCheckerState(
        errorTypesEqualToAnything: Boolean,
        stubTypesEqualToAnything: Boolean,
        stubTypesAllowed: Boolean
    ): TypeCheckerState
}
