/*
 * Declares a property descriptor contract on top of VariableDescriptor. It adds isDelegated and
 * re-declares inherited members only to narrow their types: overridden descriptors are
 * PropertyDescriptors, and type, return type, name and annotations use EnhancementType,
 * NameIdentifier and AnnotationSet. Every member is abstract.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

interface PropertyDescriptor : VariableDescriptor {
    val isDelegated: Boolean

    override fun getDispatchReceiverParameter(): ReceiverParameterDescriptor?

    override fun getExtensionReceiverParameter(): ReceiverParameterDescriptor?

    override fun getContextReceiverParameters(): List<ReceiverParameterDescriptor>

    override fun getOriginal(): VariableDescriptor?

    override fun getOverriddenDescriptors(): Collection<PropertyDescriptor>

    override fun getContainingDeclaration(): DeclarationDescriptor

    /**
     * Returns a VariableDescriptor rather than a PropertyDescriptor, and the result may be null.
     */
    override fun substitute(concreteSubstitutor: TypeSubstitutor): VariableDescriptor?

    override fun getReturnType(): EnhancementType

    override fun getTypeParameters(): List<TypeParameterDescriptor>

    override fun getVisibility(): DescriptorVisibility

    override fun isVar(): Boolean

    override fun isConst(): Boolean

    override fun isLateInit(): Boolean

    /**
     * Takes a visitor and a data value of type D, and returns the visitor's result type R.
     */
    override fun <R : Any?, D : Any?> accept(visitor: DeclarationDescriptorVisitor<R, D>, data: D): R

    override fun getSource(): SourceElement

    override fun getUserData(key: CallableDescriptor.UserDataKey<*>): Any?

    override fun hasSynthesizedParameterNames(): Boolean

    override fun getCompileTimeInitializer(): ValueWrapper?

    override fun getType(): EnhancementType

    override fun getValueParameters(): List<ValueParameterDescriptor>

    override fun getName(): NameIdentifier

    override fun getAnnotations(): AnnotationSet
}
