/*
 * Describes a type alias as a parameterized classifier declaration. It narrows the inherited
 * accessors and adds the alias's underlying type, its expanded type and the class it may resolve
 * to. Implementations handle visitor dispatch through accept and substitution through substitute.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

interface TypeAliasDescriptor : ParameterizedClassifierDescriptor {
    override fun getOriginal(): ClassifierDescriptor

    override fun getContainingDeclaration(): DeclarationDescriptor

    override fun getModality(): Modality

    override fun getVisibility(): DescriptorVisibility

    override fun isExternal(): Boolean

    override fun isActual(): Boolean

    override fun isExpect(): Boolean

    override fun getName(): NameIdentifier

    override fun getSource(): SourceElement

    override fun getDeclaredTypeParameters(): List<TypeParameterDescriptor>

    fun getUnderlyingType(): RenderableKotlinType

    fun getExpandedType(): RenderableKotlinType

    override fun isInner(): Boolean

    override fun getTypeConstructor(): TypeConstructor

    override fun getDefaultType(): RenderableKotlinType

    /**
     * May return null, so callers must handle aliases that have no class descriptor.
     */
    fun getClassDescriptor(): ClassDescriptor?

    override fun substitute(substitutor: TypeSubstitutor): SubstitutableDeclaration

    override fun getAnnotations(): AnnotationSet

    override fun <R, D> accept(visitor: DescriptorVisitor<R, D>, data: D): R
}
