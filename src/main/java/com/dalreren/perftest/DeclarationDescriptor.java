/*
 * Describes a declaration that has annotations, a name, a containing declaration and an original.
 * It accepts a visitor that takes data D and returns R.
 */
package com.dalreren.perftest;

public interface DeclarationDescriptor extends DescriptorBase, Annotatable {
    <R, D> R accept(DescriptorVisitor<R, D> visitor, D d);

    @Override
    AnnotationSet getAnnotations();

    DeclarationDescriptor getContainingDeclaration();

    @Override
    NameIdentifier getName();

    DeclarationDescriptor getOriginal();
}
