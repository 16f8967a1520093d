/*
 * Descriptor interface for type aliases. It narrows getOriginal to its own type and adds the
 * default type and type constructor to the inherited descriptor members.
 */
package com.dalreren.perftest;

public interface TypeAliasDescriptor2 extends SubstitutedDescriptor {
    @Override
    Object accept(DescriptorVisitor visitor, Object data);

    @Override
    AnnotationSet getAnnotations();

    RenderableKotlinType getDefaultType();

    @Override
    DeclarationDescriptor getContainingDeclaration();

    @Override
    NameIdentifier getName();

    TypeAliasDescriptor2 getOriginal();

    @Override
    DeclarationDescriptor getOriginalDeclaration();

    @Override
    SourceElement getSource();

    TypeConstructor getTypeConstructor();
}
