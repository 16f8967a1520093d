package com.dalreren.perftest

fun createSubstitution(
    sourceClass: ClassDescriptor4,
    targetClass: ClassDescriptor4
): TypeSubstitution {
    sourceClass.declaredTypeParameters.size
    targetClass.declaredTypeParameters.size
    // Pairs each source type parameter with the target type parameter at the same position
    val mapping = sourceClass.declaredTypeParameters.map { it.typeConstructor }
        .zip(targetClass.declaredTypeParameters.map { it.defaultType.makeNonFlexible() }).toMap()
    // zip stops at the shorter list, so extra type parameters on either side stay unmapped.
    return TypeSubstitution.create(mapping)
}
