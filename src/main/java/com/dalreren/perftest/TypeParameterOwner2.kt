/*
 * Marks an annotated element that also exposes its type parameters.
 */
package com.dalreren.perftest

interface TypeParameterOwner2: AnnotationBase {
    val typeParameters: List<TypeParameter2>
}
