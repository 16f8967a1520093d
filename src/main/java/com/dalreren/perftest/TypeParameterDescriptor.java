/*
 * Describes a type parameter: its name, variance, reified flag, index, upper bounds, containing
 * declaration and storage manager. Several inherited methods are redeclared here with these return
 * types, such as getOriginal returning TypeParameterDescriptor. accept takes a visitor and a data
 * value and returns the visitor's R result.
 */
package com.dalreren.perftest;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public interface TypeParameterDescriptor extends ClassifierDescriptorWithTypeParameters, TypeParameterMarker {
    @Override
    NameIdentifier getName();

    boolean isCapturedFromOuterDeclaration();

    @Override
    RenderableKotlinType getDefaultType();

    @Override
    TypeConstructor getTypeConstructor();

    Variance getVariance();

    boolean isReified();

    int getIndex();

    List<EnhancementType> getUpperBounds();

    @Override
    DeclarationDescriptor getContainingDeclaration();

    @Override
    TypeParameterDescriptor getOriginal();

    @Override
    AnnotationSet getAnnotations();

    @Override
    SourceElement getSource();

    @Override
    <R, D> R accept(DescriptorVisitor<R, D> descriptorVisitor, D d);

    StorageManager getStorageManager();
}
