/*
 * Declares a callable member descriptor for Kotlin's internal reflection model that also takes on
 * xt3's members. It redeclares the inherited properties and methods with the types given here. It
 * adds no behaviour, so an implementer must supply every property plus the copy, substitute,
 * visitor and user-data methods.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

interface st3 : CallableMemberDescriptor, xt3 {
    override val nameResolver: NameResolver

    override val annotations: Annotations

    override val containingDeclaration: DeclarationDescriptor

    override val containerSource: PresentableElement?

    override val contextReceiverParameters: List<*>

    override val dispatchReceiverParameter: ReceiverParameterDescriptor?

    override val extensionReceiverParameter: ReceiverParameterDescriptor?

    override val isActual: Boolean

    override val isExpect: Boolean

    override val isExternal: Boolean

    override val kind: Kind

    override val modality: Modality

    override val name: NameIdentifier

    override val original: CallableMemberDescriptor

    /**
     * Nullable here, so callers must handle a missing overridden set.
     */
    override val overriddenDescriptors: MutableCollection<out CallableMemberDescriptor>?

    override val proto: MessageLite

    /**
     * Nullable, as is visibility below, so readers must handle null for both.
     */
    override val returnType: EnhancementType?

    override val source: SourceElement

    override val typeParameters: List<*>

    override val typeTable: TypeTableResolver

    override val valueParameters: List<*>

    override val visibility: DescriptorVisibility?
    override fun <V : Any?> getUserData(key: CallableDescriptor.UserDataKey<V>): V?
    override fun <R : Any?, D : Any?> accept(visitor: DescriptorVisitor<R?, D?>, data: D?): R?
    override fun hasSynthesizedParameterNames(): Boolean
    /**
     * Returns a general CallableMemberDescriptor for the given owner, modality, visibility and
     * kind, not an st3.
     */
    override fun copy(
        newOwner: DeclarationDescriptor,
        modality: Modality,
        visibility: DescriptorVisibility,
        kind: Kind,
        copyOverrides: Boolean
    ): CallableMemberDescriptor

    /**
     * Accepts a read-only collection, while the property above exposes a mutable one.
     */
    override fun setOverriddenDescriptors(overriddenDescriptors: Collection<out CallableMemberDescriptor>)

    /**
     * Returns a SubstitutedDescriptor rather than st3, so a substituted result need not keep this
     * interface.
     */
    override fun substitute(substitutor: TypeSubstitutor): SubstitutedDescriptor<*>
}
