/*
 * Declares the type-system queries a type checker needs from this program's type representations:
 * comparing and building type constructors, reading arguments and parameters, handling flexible,
 * captured, definitely-not-null, intersection and integer-literal types, changing nullability and
 * applying substitutions. It extends TypeSystemContext, redeclaring many of its members and adding
 * others of its own. It holds no state; every answer comes from an implementation, and several
 * queries come as overloads picked by the static type of the argument.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

public interface TypeSystemOperations : TypeSystemContext {
    /**
     * Compares two constructors directly, without looking at any type arguments.
     */
    override fun areEqualTypeConstructors(first: TypeConstructorMarker, second: TypeConstructorMarker): Boolean

    /**
     * argumentsCount, getArgument and getArguments all read the KotlinType2 view of a type;
     * getArgumentOrNull reads a LayoutMarker instead and may return null.
     */
    override fun argumentsCount(type: KotlinType2): Int

    fun arrayType(type: KotlinType2): TypeWithAnnotations

    /**
     * The returned Renderable is what get and size index, giving an indexed view of a
     * LayoutMarker's arguments.
     */
    override fun asArgumentList(type: LayoutMarker): Renderable

    override fun asCapturedType(type: TypeWithAnnotations): FeatureMarker

    /**
     * Unlike asCapturedType, which takes TypeWithAnnotations and never returns null, this takes a
     * LayoutMarker and may return null, so callers must handle the non-captured case.
     */
    override fun asCapturedTypeUnwrappingDnn(type: LayoutMarker): FeatureMarker?

    override fun asDefinitelyNotNullType(type: LayoutMarker): DefinitelyNotNullMarker

    /**
     * Accepts only a FlexibleTypeMarker, so a caller holding a KotlinType2 must first get one from
     * asFlexibleType.
     */
    override fun asDynamicType(type: FlexibleTypeMarker): CoroutineElement

    override fun asFlexibleType(type: KotlinType2): FlexibleTypeMarker?

    override fun asRigidType(type: KotlinType2): LayoutMarker?

    override fun asTypeArgument(type: KotlinType2): EmptyMarker8

    /**
     * The status passed in is of the same CaptureStatus enum that captureStatus reports for
     * captured types.
     */
    override fun captureFromArguments(type: LayoutMarker, status: CaptureStatus): LayoutMarker?

    override fun captureStatus(type: FeatureMarker): CaptureStatus

    /**
     * Returns a nullable, star-projected list; null is distinct from an empty list and must be
     * checked before iterating.
     */
    override fun fastCorrespondingSupertypes(type: LayoutMarker, constructor: TypeConstructorMarker): List<*>?

    override fun get(renderable: Renderable, index: Int): EmptyMarker8

    /**
     * The non-null return means the index has to name an existing argument; getArgumentOrNull is
     * the variant for a possibly missing one.
     */
    override fun getArgument(type: KotlinType2, index: Int): EmptyMarker8

    override fun getArgumentOrNull(type: LayoutMarker, index: Int): EmptyMarker8?

    override fun getArguments(type: KotlinType2): List<*>

    /**
     * Declared without override, like arrayType, getPrimitiveType and makeNullable, so these
     * members belong to this interface and are not declared by TypeSystemContext.
     */
    fun getClassFqNameUnsafe(constructor: TypeConstructorMarker): FqNameUnsafe?

    override fun getParameter(constructor: TypeConstructorMarker, index: Int): TypeParameterDescriptorMarker

    /**
     * getParameters, getUpperBounds and getArguments return star-projected lists, so callers cast
     * the elements themselves.
     */
    override fun getParameters(constructor: TypeConstructorMarker): List<*>

    fun getPrimitiveArrayType(constructor: TypeConstructorMarker): PrimitiveType?

    fun getPrimitiveType(constructor: TypeConstructorMarker): PrimitiveType?

    fun getRepresentativeUpperBound(constructor: TypeParameterDescriptorMarker): KotlinType2

    /**
     * getType and asTypeArgument convert in opposite directions between a type argument and a
     * KotlinType2.
     */
    override fun getType(argument: EmptyMarker8): KotlinType2

    /**
     * Maps a parameter to its constructor; getTypeParameterClassifier goes the other way and may
     * return null.
     */
    override fun getTypeConstructor(parameter: TypeParameterDescriptorMarker): TypeConstructorMarker

    override fun getTypeParameter(type: ObservableState): TypeParameterDescriptorMarker?

    override fun getTypeParameterClassifier(constructor: TypeConstructorMarker): TypeParameterDescriptorMarker?

    fun getUnsubstitutedUnderlyingType(type: KotlinType2): KotlinType2?

    override fun getUpperBounds(parameter: TypeParameterDescriptorMarker): List<*>

    /**
     * getVariance is overloaded: this form reads a type parameter, the next reads a type argument,
     * and both yield TypeVariance.
     */
    override fun getVariance(parameter: TypeParameterDescriptorMarker): TypeVariance

    override fun getVariance(argument: EmptyMarker8): TypeVariance

    fun hasAnnotation(type: KotlinType2, fqName: FqName): Boolean

    override fun hasFlexibleNullability(type: KotlinType2): Boolean

    /**
     * selfConstructor is nullable, so the check can run with no constructor to compare against.
     */
    override fun hasRecursiveBounds(type: TypeParameterDescriptorMarker, selfConstructor: TypeConstructorMarker?): Boolean

    override fun identicalArguments(a: LayoutMarker, b: LayoutMarker): Boolean

    /**
     * Takes an untyped collection and yields a single KotlinType2.
     */
    override fun intersectTypes(types: Collection<*>): KotlinType2

    override fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean

    fun isArrayOrNullableArray(type: KotlinType2): Boolean

    override fun isCapturedType(type: KotlinType2): Boolean

    override fun isClassType(type: LayoutMarker): Boolean

    override fun isClassTypeConstructor(constructor: TypeConstructorMarker): Boolean

    override fun isCommonFinalClassConstructor(constructor: TypeConstructorMarker): Boolean

    /**
     * isDefinitelyNotNullType is overloaded for LayoutMarker and KotlinType2, as are
     * typeConstructor and withNullability; the argument's static type picks the overload.
     */
    override fun isDefinitelyNotNullType(type: LayoutMarker): Boolean

    override fun isDefinitelyNotNullType(type: KotlinType2): Boolean

    override fun isDenotable(constructor: TypeConstructorMarker): Boolean

    override fun isDynamic(type: KotlinType2): Boolean

    override fun isError(type: KotlinType2): Boolean

    override fun isFlexible(type: KotlinType2): Boolean

    override fun isFlexibleWithDifferentTypeConstructors(type: KotlinType2): Boolean

    fun isInlineClass(constructor: TypeConstructorMarker): Boolean

    override fun isIntegerLiteralType(type: LayoutMarker): Boolean

    override fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorMarker): Boolean

    override fun isIntersection(constructor: TypeConstructorMarker): Boolean

    override fun isMarkedNullable(type: KotlinType2): Boolean

    override fun isNotNullTypeParameter(type: KotlinType2): Boolean

    override fun isNothing(type: KotlinType2): Boolean

    override fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean

    override fun isNullableType(type: KotlinType2): Boolean

    override fun isOldCapturedType(type: FeatureMarker): Boolean

    override fun isPrimitiveType(type: TypeWithAnnotations): Boolean

    override fun isProjectionNotNull(type: FeatureMarker): Boolean

    override fun isRawType(type: KotlinType2): Boolean

    override fun isSingleClassifierType(type: LayoutMarker): Boolean

    override fun isStarProjection(projection: EmptyMarker8): Boolean

    override fun isStubType(type: LayoutMarker): Boolean

    override fun isStubTypeForBuilderInference(type: LayoutMarker): Boolean

    override fun isTypeVariableType(type: KotlinType2): Boolean

    fun isUnderKotlinPackage(constructor: TypeConstructorMarker): Boolean

    /**
     * lowerBound needs a FlexibleTypeMarker and never returns null, while lowerBoundIfFlexible
     * accepts any KotlinType2 and returns a nullable LayoutMarker; the upper-bound pair below has
     * the same shape.
     */
    override fun lowerBound(type: FlexibleTypeMarker): LayoutMarker

    override fun lowerBoundIfFlexible(type: KotlinType2): LayoutMarker?

    override fun lowerType(type: FeatureMarker): KotlinType2?

    override fun makeDefinitelyNotNullOrNotNull(type: KotlinType2): KotlinType2

    /**
     * Same operation with an explicit useCache flag; the one-argument form leaves that choice to
     * the implementation.
     */
    override fun makeDefinitelyNotNullOrNotNull(type: KotlinType2, useCache: Boolean): KotlinType2

    fun makeNullable(type: KotlinType2): KotlinType2

    fun nullableAnyType(): TypeWithAnnotations

    override fun original(type: DefinitelyNotNullMarker): TypeWithAnnotations?

    override fun originalIfDefinitelyNotNullable(type: LayoutMarker): TypeWithAnnotations?

    override fun parametersCount(constructor: TypeConstructorMarker): Int

    override fun possibleIntegerTypes(type: LayoutMarker): Collection<KotlinType2>

    override fun projection(type: CapturedTypeConstructorMarker): EmptyMarker8

    /**
     * Applies a TypeSubstitutionMarker, such as the one typeSubstitutorForUnderlyingType builds
     * from a constructor-to-type map.
     */
    override fun safeSubstitute(substitutor: TypeSubstitutionMarker, type: KotlinType2): KotlinType2

    override fun size(renderable: Renderable): Int

    override fun substitutionSupertypePolicy(type: LayoutMarker): TypeCheckerState.SupertypesPolicy

    override fun supertypes(constructor: TypeConstructorMarker): Collection<KotlinType2>

    /**
     * typeConstructor has three overloads; the FeatureMarker form returns the narrower
     * CapturedTypeConstructorMarker, which is what projection accepts.
     */
    override fun typeConstructor(type: FeatureMarker): CapturedTypeConstructorMarker

    override fun typeConstructor(type: LayoutMarker): TypeConstructorMarker

    override fun typeConstructor(type: KotlinType2): TypeConstructorMarker

    fun typeSubstitutorForUnderlyingType(map: Map<TypeConstructorMarker, KotlinType2>): TypeSubstitutionMarker

    override fun upperBound(type: FlexibleTypeMarker): LayoutMarker

    override fun upperBoundIfFlexible(type: KotlinType2): LayoutMarker?

    override fun withNullability(type: LayoutMarker, nullable: Boolean): LayoutMarker

    /**
     * Keeps the input's kind: a LayoutMarker yields a LayoutMarker, and a KotlinType2 yields a
     * KotlinType2.
     */
    override fun withNullability(type: KotlinType2, nullable: Boolean): KotlinType2
}
