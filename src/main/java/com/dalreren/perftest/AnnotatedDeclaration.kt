/*
 * Declares an annotation owner whose annotations are Java annotations and which reports Javadoc
 * deprecation.
 */
package com.dalreren.perftest

interface AnnotatedDeclaration : AnnotationOwner {
    override fun getAnnotations(): Collection<JavaAnnotation>

    override fun findAnnotation(fqName: FqName): JavaAnnotation?

    override fun isDeprecatedInJavaDoc(): Boolean
}
