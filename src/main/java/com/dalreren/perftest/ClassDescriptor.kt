/*
 * Declares a class descriptor with fqName and member scope, narrowing the inherited declaration
 * members so that containingDeclaration is a ModuleDescriptor.
 */
package com.dalreren.perftest

interface ClassDescriptor : ClassifierDescriptorWithTypeParameters {
    val fqName: FqName?
    override val original: DeclarationDescriptor
    val memberScope: MemberScopes
    override val source: SourceElement
    override val containingDeclaration: ModuleDescriptor
    override val name: NameIdentifier
    override val annotations: AnnotationSet
    override fun <R_, D_> accept(visitor: DescriptorVisitor<R_, D_>, data: D_): R_
}
