/*
 * Accepts a function descriptor only when a KProperty type built for its second parameter can be
 * assigned to that parameter.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

internal object KPropertyParamChecker : FunctionChecker {
    override val description: String
        get() = "second parameter must be of type KProperty<*> or its supertype"

    override fun check(functionDescriptor: FunctionDescriptor): Boolean {
        // Index 1 needs at least two value parameters; with fewer, this access throws.
        val parameter = functionDescriptor.valueParameters[1]
        val expectedType = ReflectionTypes.createKPropertyType(DescriptorUtilsKt.s(parameter)) ?: return false

        val parameterType = parameter.type
        // Nullability is stripped first, so a parameter declared as KProperty<*>? also passes.
        return expectedType.isSubtypeOf(parameterType.makeNotNullable())
    }
}
