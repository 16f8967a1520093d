/*
 * Describes a Kotlin class declaration through getters for modifier flags, kind, modality,
 * visibility, default and value-class types, member, static and inner-class scopes, constructors,
 * companion object, receivers, annotations and source, plus a visitor entry point.
 */
package com.dalreren.perftest;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface ClassDescriptor4 extends ClassifierDescriptor, DeclarationDescriptorNonRoot {
    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    boolean isInner();

    boolean isData();

    boolean isInline();

    boolean isValue();

    boolean isFun();

    boolean isExpect();

    boolean isActual();

    boolean isCompanionObject();

    boolean isExternal();

    ClassKind getKind();

    Modality getModality();

    DescriptorVisibility getVisibility();

    RenderableKotlinType getDefaultType();

    ValueClassRepresentation<RenderableKotlinType> getValueClassRepresentation();

    MemberScopes getUnsubstitutedInnerClassesScope();

    MemberScopes getStaticScope();

    MemberScopes getUnsubstitutedMemberScope();

    /**
     * The result type is SubstitutedDescriptor, not ClassDescriptor4.
     */
    SubstitutedDescriptor substituteDescriptor(TypeSubstitutor substitutor);

    /**
     * Unlike getUnsubstitutedMemberScope, this lookup takes a KotlinTypeRefiner.
     */
    MemberScopes getMemberScope(KotlinTypeRefiner kotlinTypeRefiner);

    Collection<ClassConstructorDescriptor> getConstructors();

    ClassConstructorDescriptor getUnsubstitutedPrimaryConstructor();

    ClassDescriptor4 getCompanionObjectDescriptor();

    ReceiverParameterDescriptor getThisAsReceiverParameter();

    List<ReceiverParameterDescriptor> getContextReceivers();

    /**
     * The class-typed original comes from here; getOriginal below returns a TypeAliasDescriptor2
     * instead.
     */
    ClassDescriptor4 getOriginalClassDescriptor();

    TypeAliasDescriptor2 getOriginal();

    DeclarationDescriptor getContainingDeclarationDescriptor();

    SourceElement getSource();

    NameIdentifier getName();

    DeclarationDescriptor getOriginalDeclaration();

    AnnotationSet getAnnotations();

    TypeConstructor getTypeConstructor();

    /**
     * Both the extra argument and the result are plain Object, so callers cast what comes back.
     */
    Object accept(DescriptorVisitor visitor, Object data);
}
