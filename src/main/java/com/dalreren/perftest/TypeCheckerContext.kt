/*
 * Declares, without bodies, the type-system queries an implementation of KotlinTypeSystemContext
 * must supply. Every member except isK2 overrides an inherited declaration and stays abstract, so
 * an implementing class must give each one a body. Types are handled through conversions
 * (asRigidType, asFlexibleType, asTypeArgument), bound and supertype lookups, indexed argument and
 * parameter access, and nullability changes. CaptureStatus, TypeVariance and TypeCheckerState come
 * from kotlin-reflect's internal model.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

/**
 * Extends only KotlinTypeSystemContext. It does not extend TypeCheckerStateProvider, although it
 * declares a newTypeCheckerState with the same parameters.
 */
interface TypeCheckerContext : KotlinTypeSystemContext {
    /**
     * Nothing here bounds the index that getArgument accepts; implementations decide which range
     * is valid.
     */
    override fun argumentsCount(type: KotlinType2): Int
    /**
     * Arguments are typed as TypeConstructor2, and getType, getVariance and isStarProjection take
     * that same type back.
     */
    override fun getArgument(type: KotlinType2, index: Int): TypeConstructor2
    override fun getType(argument: TypeConstructor2): KotlinType2
    /**
     * Overloaded with getVariance on a TypeParameterDescriptorMarker further down. Kotlin picks
     * between them by the argument's static type.
     */
    override fun getVariance(argument: TypeConstructor2): TypeVariance
    override fun isTypeVariableType(type: KotlinType2): Boolean
    override fun hasRecursiveBounds(parameter: TypeParameterDescriptorMarker, constructor: TypeConstructorMarker): Boolean
    override fun getParameters(constructor: TypeConstructorMarker): List<TypeParameterDescriptorMarker>
    override fun projection(capturedType: CapturedTypeConstructorMarker): TypeConstructor2
    override fun substitutionSupertypePolicy(type: LayoutMarker): TypeCheckerState.SupertypesPolicy
    override fun areEqualTypeConstructors(first: TypeConstructorMarker, second: TypeConstructorMarker): Boolean
    override fun asArgumentList(type: LayoutMarker): TypeArgumentListMarker
    /**
     * Takes a SimpleTypeMarker, unlike asCapturedTypeUnwrappingDnn, which takes a LayoutMarker.
     * Its nullable result must be checked before use.
     */
    override fun asCapturedType(type: SimpleTypeMarker): CapturedTypeMarker?
    override fun asCapturedTypeUnwrappingDnn(type: LayoutMarker): CapturedTypeMarker?
    override fun asDefinitelyNotNullType(type: LayoutMarker): DefinitelyNotNullTypeMarker?
    override fun asDynamicType(type: FlexibleTypeMarker): DynamicTypeMarker?
    override fun asFlexibleType(type: KotlinType2): FlexibleTypeMarker?
    override fun asRigidType(type: KotlinType2): LayoutMarker?
    override fun asTypeArgument(type: KotlinType2): TypeConstructor2
    /**
     * Takes a CaptureStatus and may return null. captureStatus reads a CaptureStatus back from a
     * captured type.
     */
    override fun captureFromArguments(type: LayoutMarker, status: CaptureStatus): LayoutMarker?
    override fun captureStatus(type: CapturedTypeMarker): CaptureStatus
    /**
     * The result is a nullable List, so null and an empty list are separate outcomes.
     */
    override fun fastCorrespondingSupertypes(type: LayoutMarker, constructor: TypeConstructorMarker): List<LayoutMarker>?
    override fun get(arguments: TypeArgumentListMarker, index: Int): TypeConstructor2
    /**
     * A nullable indexed access declared on LayoutMarker, whereas getArgument is declared on
     * KotlinType2.
     */
    override fun getArgumentOrNull(type: LayoutMarker, index: Int): TypeConstructor2?
    override fun getArguments(type: KotlinType2): List<TypeConstructor2>
    /**
     * Together with getTypeConstructor and getTypeParameter, this moves between constructors, type
     * parameter markers and type variable markers.
     */
    override fun getParameter(constructor: TypeConstructorMarker, index: Int): TypeParameterDescriptorMarker
    override fun getTypeConstructor(parameter: TypeParameterDescriptorMarker): TypeConstructorMarker
    override fun getTypeParameter(type: TypeVariableTypeMarker): TypeParameterDescriptorMarker
    /**
     * Returns a nullable type, unlike getParameter, which always yields a marker.
     */
    override fun getTypeParameterClassifier(constructor: TypeConstructorMarker): TypeParameterDescriptorMarker?
    override fun getUpperBounds(parameter: TypeParameterDescriptorMarker): List<KotlinType2>
    override fun getVariance(parameter: TypeParameterDescriptorMarker): TypeVariance
    override fun hasFlexibleNullability(type: KotlinType2): Boolean
    override fun identicalArguments(first: LayoutMarker, second: LayoutMarker): Boolean
    override fun intersectTypes(types: Collection<KotlinType2>): KotlinType2
    override fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean
    override fun isCapturedType(type: KotlinType2): Boolean
    override fun isClassType(type: LayoutMarker): Boolean
    override fun isClassTypeConstructor(constructor: TypeConstructorMarker): Boolean
    override fun isCommonFinalClassConstructor(constructor: TypeConstructorMarker): Boolean
    /**
     * Overloaded for LayoutMarker and KotlinType2, and chosen by the argument's static type.
     */
    override fun isDefinitelyNotNullType(type: LayoutMarker): Boolean
    override fun isDefinitelyNotNullType(type: KotlinType2): Boolean
    override fun isDenotable(constructor: TypeConstructorMarker): Boolean
    override fun isDynamic(type: KotlinType2): Boolean
    override fun isError(type: KotlinType2): Boolean
    override fun isFlexible(type: KotlinType2): Boolean
    override fun isFlexibleWithDifferentTypeConstructors(type: KotlinType2): Boolean
    override fun isIntegerLiteralType(type: LayoutMarker): Boolean
    override fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorMarker): Boolean
    override fun isIntersection(constructor: TypeConstructorMarker): Boolean
    /**
     * The only member not marked override, so it is first declared here. Implementations must
     * still supply its body.
     */
    fun isK2(): Boolean
    override fun isMarkedNullable(type: KotlinType2): Boolean
    override fun isNotNullTypeParameter(type: KotlinType2): Boolean
    override fun isNothing(type: KotlinType2): Boolean
    override fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean
    override fun isNullableType(type: KotlinType2): Boolean
    override fun isOldCapturedType(type: CapturedTypeMarker): Boolean
    /**
     * Takes a SimpleTypeMarker, the same type that original and originalIfDefinitelyNotNullable
     * return.
     */
    override fun isPrimitiveType(type: SimpleTypeMarker): Boolean
    override fun isProjectionNotNull(type: CapturedTypeMarker): Boolean
    override fun isRawType(type: KotlinType2): Boolean
    override fun isSingleClassifierType(type: LayoutMarker): Boolean
    override fun isStarProjection(argument: TypeConstructor2): Boolean
    override fun isStubType(type: LayoutMarker): Boolean
    override fun isStubTypeForBuilderInference(type: LayoutMarker): Boolean
    /**
     * Requires a FlexibleTypeMarker, while lowerBoundIfFlexible accepts any KotlinType2. Both
     * yield a LayoutMarker, as do the matching upper-bound pair.
     */
    override fun lowerBound(type: FlexibleTypeMarker): LayoutMarker
    override fun lowerBoundIfFlexible(type: KotlinType2): LayoutMarker
    override fun lowerType(type: CapturedTypeMarker): KotlinType2?
    override fun makeDefinitelyNotNullOrNotNull(type: KotlinType2): KotlinType2
    /**
     * Adds a preserveAttributes flag to the one-argument overload. A call binds to one or the
     * other purely by argument count.
     */
    override fun makeDefinitelyNotNullOrNotNull(type: KotlinType2, preserveAttributes: Boolean): KotlinType2
    /**
     * Takes the same three flags as TypeCheckerStateProvider.newTypeCheckerState and returns
     * kotlin-reflect's internal TypeCheckerState.
     */
    override fun newTypeCheckerState(
        errorTypesEqualToAnything: Boolean,
        stubTypesEqualToAnything: Boolean,
        stubTypesAllowed: Boolean
    ): TypeCheckerState
    override fun original(type: DefinitelyNotNullTypeMarker): SimpleTypeMarker
    override fun originalIfDefinitelyNotNullable(type: LayoutMarker): SimpleTypeMarker
    override fun parametersCount(constructor: TypeConstructorMarker): Int
    override fun possibleIntegerTypes(type: LayoutMarker): Collection<KotlinType2>
    override fun safeSubstitute(substitutor: TypeSubstitutorMarker, type: KotlinType2): KotlinType2
    override fun size(arguments: TypeArgumentListMarker): Int
    override fun supertypes(constructor: TypeConstructorMarker): Collection<KotlinType2>
    /**
     * Of the three typeConstructor overloads, only this one returns the narrower
     * CapturedTypeConstructorMarker.
     */
    override fun typeConstructor(type: CapturedTypeMarker): CapturedTypeConstructorMarker
    override fun typeConstructor(type: LayoutMarker): TypeConstructorMarker
    override fun typeConstructor(type: KotlinType2): TypeConstructorMarker
    override fun upperBound(type: FlexibleTypeMarker): LayoutMarker
    override fun upperBoundIfFlexible(type: KotlinType2): LayoutMarker
    /**
     * Keeps the input's kind: a LayoutMarker comes back as a LayoutMarker, and a KotlinType2 as a
     * KotlinType2.
     */
    override fun withNullability(type: LayoutMarker, nullable: Boolean): LayoutMarker
    override fun withNullability(type: KotlinType2, nullable: Boolean): KotlinType2
}
