/*
 * Builds a string key for a reflected method: its name, then the getDescriptor text of each
 * parameter type inside parentheses with no separators, then the return type's descriptor.
 */
package com.dalreren.perftest

import java.lang.reflect.Method

internal fun signatureOf(method: Method): String {
    return signature(method)
}

private fun signature(signature: Method): String {
    val methodName = signature.name
    val paramTypes = signature.parameterTypes
    val methodDesc = StringBuilder().also {
        it.append("(")
        paramTypes.forEach { type ->
            it.append(getDescriptor(type))
        }
        it.append(")")
    }
    val returnDesc = getDescriptor(signature.returnType)
    return methodName + methodDesc + returnDesc
}
