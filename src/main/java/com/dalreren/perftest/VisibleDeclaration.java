/*
 * Declaration descriptor that adds getVisibility and redeclares its inherited accessors and
 * visitor method, so callers can also ask for the visibility.
 */
package com.dalreren.perftest;

public interface VisibleDeclaration extends DeclarationDescriptor2 {
  DescriptorVisibility getVisibility();

  @Override
  DeclarationDescriptor2 getOriginal();

  @Override
  Object accept(DescriptorVisitor visitor, Object data);

  @Override
  DeclarationDescriptor2 getContainingDeclaration();

  @Override
  NameIdentifier getName();

  @Override
  AnnotationSet getAnnotations();
}
