/*
 * Declares type-system queries and conversions over marker types. They cover type constructors and
 * their parameters, flexible bounds, captured and definitely-not-null forms, nullability, type
 * arguments, supertypes and substitution. Each method redeclares one from TypeSystemContext
 * without a body, so any default the parent supplies becomes abstract again and an implementing
 * class must provide all of them. Several methods come in count-and-index pairs for walking
 * arguments and parameters.
 */
package com.dalreren.perftest;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeSystemOperations extends TypeSystemContext {
    /**
     * The three typeConstructor overloads differ only by parameter type, so Java picks one from
     * the argument's static type at compile time. The FeatureMarker form returns a
     * CapturedTypeConstructorMarker rather than a plain TypeConstructorMarker.
     */
    @Override
    TypeConstructorMarker typeConstructor(LayoutMarker abbreviatedType);

    @Override
    TypeConstructorMarker typeConstructor(KotlinType2 typeMarker);

    @Override
    CapturedTypeConstructorMarker typeConstructor(FeatureMarker capturedType);

    /**
     * lowerBound and upperBound take an already flexible marker; the IfFlexible variants further
     * down accept a plain KotlinType2 instead.
     */
    @Override
    LayoutMarker lowerBound(FlexibleTypeMarker flexibleType);

    @Override
    LayoutMarker upperBound(FlexibleTypeMarker flexibleType);

    @Override
    TypeWithAnnotations originalIfDefinitelyNotNullable(LayoutMarker rigidReceiver);

    @Override
    EmptyMarker8 projection(CapturedTypeConstructorMarker capturedTypeConstructor);

    @Override
    Renderable asArgumentList(LayoutMarker flexibleType);

    @Override
    FlexibleTypeMarker asFlexibleType(KotlinType2 type);

    @Override
    DynamicTypeMarker asDynamicType(FlexibleTypeMarker flexibleType);

    @Override
    LayoutMarker asRigidType(KotlinType2 type);

    /**
     * Takes a CaptureStatus from the Kotlin reflection library; captureStatus reads one back from
     * a FeatureMarker.
     */
    @Override
    LayoutMarker captureFromArguments(LayoutMarker $receiver, CaptureStatus status);

    @Override
    CaptureStatus captureStatus(FeatureMarker receiver);

    @Override
    TypeParameterDescriptorMarker getTypeParameterClassifier(TypeConstructorMarker receiver);

    @Override
    TypeParameterDescriptorMarker getTypeParameter(ObservableState $receiver);

    @Override
    TypeConstructorMarker getTypeConstructor(TypeParameterDescriptorMarker $receiver);

    @Override
    boolean hasRecursiveBounds(TypeParameterDescriptorMarker receiver, TypeConstructorMarker selfConstructor);

    /**
     * Returns a raw Collection, so the compiler does not check element types and callers must
     * cast; getParameters, supertypes, getArguments and the other list results are raw as well.
     */
    @Override
    Collection possibleIntegerTypes(LayoutMarker $receiver);

    /**
     * size and get walk a Renderable by position, in the same pair shape as argumentsCount with
     * getArgument and parametersCount with getParameter.
     */
    @Override
    int size(Renderable typeArgumentListMarker);

    @Override
    EmptyMarker8 get(Renderable get, int index);

    @Override
    KotlinType2 getType(EmptyMarker8 capturedTypeArgumentMarker);

    @Override
    int parametersCount(TypeConstructorMarker $receiver);

    @Override
    TypeParameterDescriptorMarker getParameter(TypeConstructorMarker $receiver, int index);

    @Override
    List getParameters(TypeConstructorMarker $receiver);

    @Override
    Collection supertypes(TypeConstructorMarker $receiver);

    @Override
    boolean isClassTypeConstructor(TypeConstructorMarker $receiver);

    @Override
    boolean isCommonFinalClassConstructor(TypeConstructorMarker $receiver);

    @Override
    KotlinType2 intersectTypes(Collection types);

    @Override
    boolean isIntersection(TypeConstructorMarker $receiver);

    /**
     * withNullability is overloaded for LayoutMarker and KotlinType2, each returning the kind it
     * receives. isDefinitelyNotNullType and getVariance are overloaded by parameter type too, so
     * the argument's static type chooses the method.
     */
    @Override
    LayoutMarker withNullability(LayoutMarker $receiver, boolean nullable);

    @Override
    boolean isMarkedNullable(KotlinType2 $receiver);

    @Override
    boolean isDefinitelyNotNullType(LayoutMarker $receiver);

    @Override
    DefinitelyNotNullMarker asDefinitelyNotNullType(LayoutMarker $receiver);

    @Override
    boolean isIntegerLiteralType(LayoutMarker $receiver);

    @Override
    boolean isNothingConstructor(TypeConstructorMarker $receiver);

    @Override
    boolean isClassType(LayoutMarker $receiver);

    @Override
    boolean isStubType(LayoutMarker $receiver);

    @Override
    boolean isStubTypeForBuilderInference(LayoutMarker receiver);

    @Override
    boolean isOldCapturedType(FeatureMarker type);

    @Override
    int argumentsCount(KotlinType2 $receiver);

    @Override
    EmptyMarker8 getArgument(KotlinType2 $receiver, int index);

    @Override
    boolean isAnyConstructor(TypeConstructorMarker $receiver);

    @Override
    boolean isTypeVariableType(KotlinType2 $receiver);

    @Override
    boolean isNotNullTypeParameter(KotlinType2 $receiver);

    @Override
    EmptyMarker8 asTypeArgument(KotlinType2 $receiver);

    @Override
    FeatureMarker asCapturedType(TypeWithAnnotations type);

    @Override
    FeatureMarker asCapturedTypeUnwrappingDnn(LayoutMarker type);

    @Override
    boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker $receiver);

    @Override
    boolean isDenotable(TypeConstructorMarker $receiver);

    @Override
    boolean isSingleClassifierType(LayoutMarker $receiver);

    @Override
    boolean isNothing(KotlinType2 $receiver);

    @Override
    KotlinType2 makeDefinitelyNotNullOrNotNull(KotlinType2 $receiver);

    @Override
    KotlinType2 makeDefinitelyNotNullOrNotNull(KotlinType2 $receiver, boolean isT1);

    @Override
    KotlinType2 safeSubstitute(TypeSubstitutionMarker $receiver, KotlinType2 type);

    @Override
    boolean areEqualTypeConstructors(TypeConstructorMarker a, TypeConstructorMarker b);

    @Override
    boolean hasFlexibleNullability(KotlinType2 $receiver);

    @Override
    KotlinType2 lowerType(FeatureMarker $receiver);

    @Override
    List fastCorrespondingSupertypes(LayoutMarker $receiver, TypeConstructorMarker constructor);

    @Override
    TypeWithAnnotations original(DefinitelyNotNullMarker $receiver);

    @Override
    boolean isError(KotlinType2 $receiver);

    @Override
    boolean isDefinitelyNotNullType(KotlinType2 $receiver);

    @Override
    boolean isDynamic(KotlinType2 $receiver);

    @Override
    boolean isPrimitiveType(TypeWithAnnotations $receiver);

    @Override
    LayoutMarker lowerBoundIfFlexible(KotlinType2 $receiver);

    @Override
    boolean identicalArguments(LayoutMarker a, LayoutMarker b);

    @Override
    boolean isNullableType(KotlinType2 $receiver);

    @Override
    LayoutMarker upperBoundIfFlexible(KotlinType2 $receiver);

    @Override
    KotlinType2 withNullability(KotlinType2 $receiver, boolean nullabilityFlag);

    @Override
    boolean isStarProjection(EmptyMarker8 $receiver);

    /**
     * Returns the nested type TypeCheckerState.b from the Kotlin reflection library's type
     * checker.
     */
    @Override
    TypeCheckerState.b substitutionSupertypePolicy(LayoutMarker $receiver);

    @Override
    boolean isRawType(KotlinType2 $receiver);

    @Override
    boolean isProjectionNotNull(FeatureMarker $receiver);

    @Override
    List getArguments(KotlinType2 $receiver);

    @Override
    TypeVariance getVariance(TypeParameterDescriptorMarker $receiver);

    @Override
    TypeVariance getVariance(EmptyMarker8 $receiver);

    @Override
    boolean isFlexibleWithDifferentTypeConstructors(KotlinType2 $receiver);

    @Override
    List getUpperBounds(TypeParameterDescriptorMarker $receiver);

    @Override
    boolean isFlexible(KotlinType2 $receiver);

    @Override
    boolean isCapturedType(KotlinType2 $receiver);

    /**
     * Takes a LayoutMarker where getArgument takes a KotlinType2, and both return an EmptyMarker8.
     */
    @Override
    EmptyMarker8 getArgumentOrNull(LayoutMarker $receiver, int index);
}
