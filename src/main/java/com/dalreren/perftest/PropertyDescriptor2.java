/*
 * Declares a property descriptor that joins CallableMemberDescriptor and PropertyDescriptor and
 * redeclares their members with return types fixed for this type. Substitution, original lookup
 * and overridden descriptors return PropertyDescriptor2 or related descriptor types, so callers
 * can chain them without casts. Beyond the inherited members it exposes the backing and delegate
 * fields, the getter, the setter and the accessor list, along with flags for const, delegated,
 * expect, external, lateinit and var. It declares no default methods, so each implementation
 * supplies all of them.
 */
package com.dalreren.perftest;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface PropertyDescriptor2 extends CallableMemberDescriptor, PropertyDescriptor {
    PropertyDescriptor2 substitute_4(TypeSubstitutor typeSubstitutor);

    @Override
    SubstitutedDescriptor substitute_3(TypeSubstitutor typeSubstitutor);

    @Override
    SubstitutableDescriptor substitute_2(TypeSubstitutor typeSubstitutor);



    FieldDescriptor getBackingField();

    @Override
    EnhancementType getType();

    @Override
    ReceiverParameterDescriptor getDispatchReceiverParameter();

    @Override
    ReceiverParameterDescriptor getExtensionReceiverParameter();

    PropertyDescriptor2 getOriginal_4();

    @Override
    List getContextReceiverParameters();

    /**
     * The element type is narrowed to PropertyDescriptor2, so callers can walk the overrides
     * without casting.
     */
    @Override
    Collection<? extends PropertyDescriptor2> getOverriddenDescriptors();

    @Override
    void setOverriddenDescriptors(Collection collection);

    @Override
    Object accept(DescriptorVisitor descriptorVisitor, Object object);

    @Override
    CallableMemberDescriptor copy(DeclarationDescriptor declarationDescriptor, Modality modality,
                                  DescriptorVisibility descriptorVisibility, CallableMemberDescriptor.Kind kind,
                                  boolean copyOverrides);


    /**
     * Typed as PropertyDescriptor2, like getOriginal_4.
     */
    @Override
    PropertyDescriptor2 getOriginal();

    @Override
    boolean hasSynthesizedParameterNames();

    @Override
    boolean isConst();

    @Override
    boolean isDelegated();

    @Override
    boolean isExpect();

    @Override
    boolean isExternal();

    @Override
    boolean isLateInit();

    @Override
    boolean isVar();

    FieldDescriptor getDelegateField();

    PropertyGetterDescriptor getGetter();

    List<kotlin.reflect.jvm.internal.impl.descriptors.g> getAccessors();

    @Override
    AnnotationSet getAnnotations();

    @Override
    NameIdentifier getName();

    @Override
    kotlin.reflect.jvm.internal.impl.descriptors.a_2 getOriginal_2();

    @Override
    Object getUserData(kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 key);

    @Override
    boolean isActual();

    @Override
    Kind getKind();

    @Override
    Modality getModality();

    @Override
    DeclarationDescriptor getOriginal_3();

    @Override
    DescriptorVisibility getVisibility();

    PropertySetterDescriptor getSetter();

    @Override
    EnhancementType getReturnType();


    @Override
    DeclarationDescriptor getContainingDeclaration_2();

    @Override
    SourceElement getSource();

    @Override
    ValueWrapper getCompileTimeInitializer();

    @Override
    List getTypeParameters();

    @Override
    List getValueParameters();
}
