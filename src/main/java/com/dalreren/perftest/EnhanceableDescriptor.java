/*
 * A callable descriptor that re-declares the inherited accessors, several with narrower return
 * types, such as EnhancementType for the return type and NameIdentifier for the name. It adds
 * enhance, which takes replacement types for the extension receiver, for each value parameter and
 * for the return type, plus one user-data entry. enhance returns this same interface, while copy
 * keeps the wider CallableMemberDescriptor return type.
 */
package com.dalreren.perftest;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface EnhanceableDescriptor extends CallableMemberDescriptor {

    @Override
    AnnotationSet getAnnotations();

    @Override
    DeclarationDescriptor getContainingDeclaration_2();

    @Override
    List getContextReceiverParameters();

    @Override
    ReceiverParameterDescriptor getDispatchReceiverParameter();

    @Override
    ReceiverParameterDescriptor getExtensionReceiverParameter();

    @Override
    CallableMemberDescriptor.Kind getKind();

    @Override
    Modality getModality();

    @Override
    NameIdentifier getName();

    @Override
    DeclarationDescriptor getOriginal_3();

    @Override
    CallableMemberDescriptor getOriginal();

    @Override
    kotlin.reflect.jvm.internal.impl.descriptors.a_2 getOriginal_2();

    @Override
    Collection getOverriddenDescriptors();

    @Override
    EnhancementType getReturnType();

    @Override
    SourceElement getSource();

    @Override
    List getTypeParameters();

    @Override
    Object getUserData(kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 key);

    @Override
    List getValueParameters();

    @Override
    DescriptorVisibility getVisibility();

    @Override
    boolean hasSynthesizedParameterNames();

    @Override
    boolean isActual();

    @Override
    boolean isExpect();

    @Override
    boolean isExternal();

    @Override
    void setOverriddenDescriptors(Collection collection);

    @Override
    SubstitutedDescriptor substitute_3(TypeSubstitutor typeSubstitutor);

    @Override
    Object accept(DescriptorVisitor descriptorVisitor, Object obj);

    @Override
    CallableMemberDescriptor copy(DeclarationDescriptor containingDeclaration, Modality modality, DescriptorVisibility visibility, CallableMemberDescriptor.Kind kind, boolean copyOverrides);

    /**
     * userData is a single kotlin Pair whose first element is the key and whose second element is
     * a value of unchecked type.
     */
    EnhanceableDescriptor enhance(EnhancementType extensionReceiverParameter, List<EnhancementType> valueParameters, EnhancementType returnType, Pair<kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3<?>, ?> userData);
}
