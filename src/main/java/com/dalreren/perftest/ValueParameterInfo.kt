/*
 * Holds a function's return and parameter TypeInfo and, when the function is named, an erased
 * copy.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.resolve.ReturnValueStatus

/**
 * 函数参数的过程类型信息
 *
 */
class ValueParameterInfo(
    val returnType: TypeInfo? = null,
    val parametersInfo: List<TypeInfo?> = emptyList(),
    val name: String? = null,
    private val returnStatus: ReturnValueStatus? = null
) {
    /**
     * The copy has no name, so its own erasedInfo is null and erasure stops after one level.
     */
    val erasedInfo: ValueParameterInfo? = if (name != null) {
        val erasedReturnType = returnType?.toErased()
        val erasedParameters = parametersInfo.map { it?.toErased() }
        ValueParameterInfo(erasedReturnType, erasedParameters, null)
    } else null
}
