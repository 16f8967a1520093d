/*
 * Annotation owner backed by Java reflection: it narrows lookups and the annotation list to
 * JavaAnnotation and exposes the reflective element, which may be null.
 */
package com.dalreren.perftest

import java.lang.reflect.AnnotatedElement

interface JavaAnnotationSource : AnnotationOwner {
    override fun findAnnotation(fqName: FqName): JavaAnnotation?

    override val annotations: List<JavaAnnotation>

    override val isDeprecatedInJavaDoc: Boolean

    val element: AnnotatedElement?
}
