package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface FunctionChecker {

    /**
     * Checks a function.
     */
   fun check(functionDescriptor: FunctionDescriptor): Boolean

    /**
     * Returns null when the check passes and the description when it fails.
     */
    operator fun invoke(
        functionDescriptor: FunctionDescriptor
    ) = if (check(functionDescriptor)) null else description

    /**
     * Human-readable short description of this check.
     */
    val description: String
}
