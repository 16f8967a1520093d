/*
 * Gathers the type-model operations of a Kotlin type checker into one interface built on
 * TypeCheckerStateProvider and TypeSystemOperations. Every member carries @Override, so the
 * compiler requires each one to exist in one of those superinterfaces. Redeclaring each member
 * here without a body makes it abstract even where a superinterface gives a default, so an
 * implementation must supply all of them. The as... methods take one marker and return another
 * marker type, and the is... and has... methods answer yes-or-no questions. Methods such as
 * withNullability, intersectTypes and safeSubstitute return a type.
 */
package com.dalreren.perftest;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface KotlinTypeSystemContext extends TypeCheckerStateProvider, TypeSystemOperations {
    @Override
    boolean areEqualTypeConstructors(TypeConstructorMarker first, TypeConstructorMarker second);

    @Override
    int argumentsCount(KotlinType2 type);

    @Override
    TypeArgumentListMarker asArgumentList(LayoutMarker type);

    @Override
    CapturedTypeMarker asCapturedType(TypeWithAnnotations type);

    @Override
    CapturedTypeMarker asCapturedTypeUnwrappingDnn(LayoutMarker type);

    @Override
    DefinitelyNotNullMarker asDefinitelyNotNullType(LayoutMarker type);

    @Override
    DynamicTypeMarker asDynamicType(FlexibleTypeMarker type);

    @Override
    FlexibleTypeMarker asFlexibleType(KotlinType2 type);

    @Override
    LayoutMarker asRigidType(KotlinType2 type);

    /**
     * asTypeArgument, get, getArgument, getArgumentOrNull and projection all return EmptyMarker8,
     * which getType, getVariance and isStarProjection take back.
     */
    @Override
    EmptyMarker8 asTypeArgument(KotlinType2 type);

    @Override
    LayoutMarker captureFromArguments(LayoutMarker type, CaptureStatus status);

    @Override
    CaptureStatus captureStatus(CapturedTypeMarker type);

    /**
     * Returns a raw List, as do getArguments, getParameters and getUpperBounds, so callers cast
     * elements themselves and the compiler checks no element type.
     */
    @Override
    List fastCorrespondingSupertypes(LayoutMarker type, TypeConstructorMarker constructor);

    /**
     * Takes the TypeArgumentListMarker type that asArgumentList returns and that size also
     * accepts.
     */
    @Override
    EmptyMarker8 get(TypeArgumentListMarker arguments, int index);

    @Override
    EmptyMarker8 getArgument(KotlinType2 type, int index);

    @Override
    EmptyMarker8 getArgumentOrNull(LayoutMarker type, int index);

    @Override
    List getArguments(KotlinType2 type);

    @Override
    TypeParameterMarker getParameter(TypeConstructorMarker constructor, int index);

    @Override
    List getParameters(TypeConstructorMarker constructor);

    @Override
    KotlinType2 getType(EmptyMarker8 argument);

    @Override
    TypeConstructorMarker getTypeConstructor(TypeParameterMarker parameter);

    @Override
    TypeParameterMarker getTypeParameter(TypeVariableMarker variable);

    @Override
    TypeParameterMarker getTypeParameterClassifier(TypeConstructorMarker constructor);

    @Override
    List getUpperBounds(TypeParameterMarker parameter);

    /**
     * getVariance is overloaded on TypeParameterMarker and EmptyMarker8; the static type of the
     * argument, not its runtime class, picks the overload.
     */
    @Override
    TypeVariance getVariance(TypeParameterMarker parameter);

    @Override
    TypeVariance getVariance(EmptyMarker8 argument);

    @Override
    boolean hasFlexibleNullability(KotlinType2 type);

    @Override
    boolean hasRecursiveBounds(TypeParameterMarker parameter, TypeConstructorMarker selfConstructor);

    @Override
    boolean identicalArguments(LayoutMarker first, LayoutMarker second);

    /**
     * Takes a raw Collection, so nothing at compile time restricts what its elements are.
     */
    @Override
    KotlinType2 intersectTypes(Collection types);

    @Override
    boolean isAnyConstructor(TypeConstructorMarker constructor);

    @Override
    boolean isCapturedType(KotlinType2 type);

    @Override
    boolean isClassType(LayoutMarker type);

    @Override
    boolean isClassTypeConstructor(TypeConstructorMarker constructor);

    @Override
    boolean isCommonFinalClassConstructor(TypeConstructorMarker constructor);

    /**
     * Overloaded on LayoutMarker and KotlinType2. As with the other overloads here, the
     * compile-time type at the call site selects which one runs.
     */
    @Override
    boolean isDefinitelyNotNullType(LayoutMarker type);

    @Override
    boolean isDefinitelyNotNullType(KotlinType2 type);

    @Override
    boolean isDenotable(TypeConstructorMarker constructor);

    @Override
    boolean isDynamic(KotlinType2 type);

    @Override
    boolean isError(KotlinType2 type);

    @Override
    boolean isFlexible(KotlinType2 type);

    @Override
    boolean isFlexibleWithDifferentTypeConstructors(KotlinType2 type);

    @Override
    boolean isIntegerLiteralType(LayoutMarker type);

    @Override
    boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker constructor);

    @Override
    boolean isIntersection(TypeConstructorMarker constructor);

    @Override
    boolean isMarkedNullable(KotlinType2 type);

    @Override
    boolean isNotNullTypeParameter(KotlinType2 type);

    @Override
    boolean isNothing(KotlinType2 type);

    @Override
    boolean isNothingConstructor(TypeConstructorMarker constructor);

    @Override
    boolean isNullableType(KotlinType2 type);

    @Override
    boolean isOldCapturedType(CapturedTypeMarker type);

    @Override
    boolean isPrimitiveType(TypeWithAnnotations type);

    @Override
    boolean isProjectionNotNull(CapturedTypeMarker type);

    @Override
    boolean isRawType(KotlinType2 type);

    @Override
    boolean isSingleClassifierType(LayoutMarker type);

    @Override
    boolean isStarProjection(EmptyMarker8 argument);

    @Override
    boolean isStubType(LayoutMarker type);

    @Override
    boolean isStubTypeForBuilderInference(LayoutMarker type);

    @Override
    boolean isTypeVariableType(KotlinType2 type);

    /**
     * lowerBound and upperBound take a FlexibleTypeMarker, which asFlexibleType returns.
     * lowerBoundIfFlexible and upperBoundIfFlexible accept any KotlinType2 instead.
     */
    @Override
    LayoutMarker lowerBound(FlexibleTypeMarker type);

    @Override
    LayoutMarker lowerBoundIfFlexible(KotlinType2 type);

    @Override
    KotlinType2 lowerType(CapturedTypeMarker type);

    /**
     * Neither form has a body here, so each implementation must supply both, even if the
     * one-argument form only forwards to the other.
     */
    @Override
    KotlinType2 makeDefinitelyNotNullOrNotNull(KotlinType2 type);

    @Override
    KotlinType2 makeDefinitelyNotNullOrNotNull(KotlinType2 type, boolean preserveAttributes);

    /**
     * Takes three booleans of the same type, so argument order is checked only by position;
     * swapping two still compiles.
     */
    @Override
    TypeCheckerState newTypeCheckerState(boolean errorTypesEqualToAnything, boolean stubTypesEqualToAnything,
            boolean dnnTypesEqualToFlexible);

    @Override
    TypeWithAnnotations original(DefinitelyNotNullMarker type);

    @Override
    TypeWithAnnotations originalIfDefinitelyNotNullable(LayoutMarker type);

    @Override
    int parametersCount(TypeConstructorMarker constructor);

    @Override
    Collection possibleIntegerTypes(LayoutMarker type);

    @Override
    EmptyMarker8 projection(CapturedTypeConstructorMarker constructor);

    @Override
    KotlinType2 safeSubstitute(TypeSubstitutionMarker substitution, KotlinType2 type);

    @Override
    int size(TypeArgumentListMarker arguments);

    @Override
    TypeCheckerState.b substitutionSupertypePolicy(LayoutMarker type);

    @Override
    Collection supertypes(TypeConstructorMarker constructor);

    /**
     * typeConstructor has three overloads. The CapturedTypeMarker form returns the narrower
     * CapturedTypeConstructorMarker, which projection(constructor) accepts.
     */
    @Override
    CapturedTypeConstructorMarker typeConstructor(CapturedTypeMarker type);

    @Override
    TypeConstructorMarker typeConstructor(LayoutMarker type);

    @Override
    TypeConstructorMarker typeConstructor(KotlinType2 type);

    @Override
    LayoutMarker upperBound(FlexibleTypeMarker type);

    @Override
    LayoutMarker upperBoundIfFlexible(KotlinType2 type);

    /**
     * withNullability keeps the argument's marker kind: a LayoutMarker gives back a LayoutMarker,
     * and a KotlinType2 gives back a KotlinType2.
     */
    @Override
    LayoutMarker withNullability(LayoutMarker type, boolean nullable);

    @Override
    KotlinType2 withNullability(KotlinType2 type, boolean nullable);
}
