/*
 * Represents a Kotlin type as a plain set of flags; it is never flexible, so both bounds are null,
 * and nullability comes straight from the stored markedNullable flag.
 */
package com.dalreren.perftest

import java.lang.annotation.Annotation
import java.lang.reflect.Type

/**
 * 不可变的类型实现：[withNullability] / [withDefinitelyNotNull] 返回修改了对应标志位的新实例。
 */
internal class TypeImpl(
    override val classifier: KClassifier,
    override val arguments: List<KTypeProjection>,
    private val markedNullable: Boolean,
    override val annotations: List<Annotation>,
    override val abbreviation: KType?,
    override val definitelyNotNull: Boolean,
    override val nothingType: Boolean,
    override val suspendFunctionType: Boolean,
    override val mutableCollectionClass: KClass<*>?,
    computeJavaType: (() -> Type)? = null,
) : KTypeBase(computeJavaType), KTypeMarker {

    override val isMarkedNullable: Boolean get() = markedNullable
    override val isFlexible: Boolean get() = false
    override val lowerBound: KTypeBase? get() = null
    override val upperBound: KTypeBase? get() = null

    /**
     * The copy takes the requested nullability and always has definitelyNotNull set to false.
     */
    override fun withNullability(nullable: Boolean): KTypeBase =
        TypeImpl(
            classifier, arguments, nullable, annotations,
            abbreviation, false, nothingType, suspendFunctionType, mutableCollectionClass
        )

    /**
     * Nullability survives only when definitely-not-null is off: a nullable type given true
     * becomes non-nullable, and given false it stays nullable.
     */
    override fun withDefinitelyNotNull(isDefinitelyNotNull: Boolean): KTypeBase =
        TypeImpl(
            classifier, arguments, isMarkedNullable && !isDefinitelyNotNull, annotations,
            abbreviation, isDefinitelyNotNull, nothingType, suspendFunctionType, mutableCollectionClass
        )
}
