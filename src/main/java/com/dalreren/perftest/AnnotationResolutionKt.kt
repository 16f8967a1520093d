/*
 * Wraps this resolution context and the given owner in a ServiceHost, returned as the
 * AnnotationSet.
 */
package com.dalreren.perftest

internal inline fun ResolutionContext.createAnnotations(
    annotationsOwner: AnnotationsOwner
): AnnotationSet {
  return ServiceHost(this, annotationsOwner)
}
