/*
 * Builds KType values from a type classifier, either through an alternative factory when enabled
 * or as a SimpleType after checking argument count against declared type parameters.
 */
package com.dalreren.perftest

import java.lang.annotation.Annotation

public fun checkTypeArgumentCount(
    parametersSize: Int,
    argumentsSize: Int,
) {
    require(parametersSize == argumentsSize) {
        "Class declares $parametersSize type parameters, but $argumentsSize were provided."
    }
}

public fun TypeClassifier.createSimpleType(
    arguments: List<KTypeProjection> = emptyList(),
    nullable: Boolean = false,
    annotations: List<Annotation> = emptyList(),
): KType = createType(arguments, nullable, annotations, null)

/**
 * 以当前分类器创建类型，类型参数数量须与实参数量一致。
 */
public fun TypeClassifier.createType(
    arguments: List<KTypeProjection> = emptyList(),
    nullable: Boolean = false,
    annotations: List<Annotation> = emptyList(),
    mutableCollectionClass: KClassRef<*>? = null,
): KType {
    // This path skips the argument-count check and does not pass annotations or the mutable
    // collection class.
    return if (isAlternativeTypeFactoryEnabled()) {
        createAlternativeType(this, arguments, nullable)
    } else {
        // Classifiers that are not KClassRef count as having no type parameters, so only an empty
        // argument list passes.
        val typeParameters = (this as? KClassRef<*>)?.let { typeParametersOf(it) } ?: emptyList()
        checkTypeArgumentCount(typeParameters.size, arguments.size)
        SimpleType(this, arguments, nullable, annotations, null, false, false, false, mutableCollectionClass)
    }

}
