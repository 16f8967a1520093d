/*
 * Contract that resolves an AnnotationBase to its source element, or null when none is found.
 */
package com.dalreren.perftest

interface SourceProvider2 {
  fun source(annotationBase: AnnotationBase): JavaPsiElement?
}
