/*
 * Re-declares methods of ClassDescriptor, each marked @Override so the compiler rejects any that
 * no supertype declares; the interface adds no abstract methods of its own and fixes the return
 * types implementers must supply.
 */
package com.dalreren.perftest;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface ClassDescriptor3 extends ClassDescriptor {
    /**
     * Returns a plain Object, so callers must cast whatever the visitor produces.
     */
    @Override
    Object accept(DescriptorVisitor visitor, Object data);

    @Override
    TypeAliasDescriptor2 getOriginal();

    @Override
    RenderableKotlinType getDefaultType();

    @Override
    ClassKind getKind();

    @Override
    Modality getModality();

    @Override
    DescriptorVisibility getVisibility();

    @Override
    ReceiverParameterDescriptor getThisAsReceiverParameter();

    @Override
    ValueClassRepresentation getValueClassRepresentation();

    @Override
    AnnotationSet getAnnotations();

    @Override
    SourceElement getSource();

    @Override
    TypeConstructor getTypeConstructor();

    @Override
    MemberScopes getUnsubstitutedInnerClassesScope();

    @Override
    MemberScopes getStaticScope();

    @Override
    NameIdentifier getName();

    @Override
    DeclarationDescriptor getOriginalDeclaration();

    /**
     * Raw List and Collection types here and in getDeclaredTypeParameters and getConstructors
     * leave element types unchecked, so callers cast each element.
     */
    @Override
    List getContextReceivers();

    @Override
    List getDeclaredTypeParameters();

    @Override
    DeclarationDescriptor getContainingDeclarationDescriptor();

    /**
     * Takes substitution rules for the scope, while substituteDescriptor below takes a
     * TypeSubstitutor; the two are separate entry points.
     */
    @Override
    MemberScopes getMemberScope(TypeSubstitutionRules typeSubstitution);

    @Override
    MemberScopes getUnsubstitutedMemberScope();

    @Override
    kotlin.reflect.jvm.internal.impl.descriptors.b getUnsubstitutedPrimaryConstructor();

    @Override
    Collection getConstructors();

    @Override
    ClassDescriptor getCompanionObjectDescriptor();

    @Override
    ClassDescriptor getOriginalClassDescriptor();

    @Override
    boolean isActual();

    @Override
    boolean isCompanionObject();

    @Override
    boolean isData();

    @Override
    boolean isInline();

    @Override
    boolean isValue();

    @Override
    boolean isFun();

    @Override
    boolean isExpect();

    @Override
    boolean isExternal();

    @Override
    boolean isInner();

    @Override
    SubstitutedDescriptor substituteDescriptor(TypeSubstitutor substitutor);
}
