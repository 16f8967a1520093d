/*
 * Yields typeRef as a TypeParameterDescriptor only when the cast succeeds and isTypeParameter()
 * holds.
 */
package com.dalreren.perftest

internal fun EnhancementType.getTypeParameterOrNull(): TypeParameterDescriptor? = (typeRef as? TypeParameterDescriptor)?.takeIf { typeRef ->
    typeRef.isTypeParameter()
}

internal fun EnhancementType.isTypeParameterType(): Boolean = getTypeParameterOrNull() != null
