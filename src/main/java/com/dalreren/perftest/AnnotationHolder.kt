/*
 * Declares a contract for types that expose a list of java.lang.annotation.Annotation values.
 */
package com.dalreren.perftest

import java.lang.annotation.Annotation

interface AnnotationHolder {
    val annotations: List<Annotation>
}
