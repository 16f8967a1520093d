/*
 * Describes a Java wildcard type: an optional bound, whether it uses extends, and annotation
 * lookup.
 */
package com.dalreren.perftest

interface JavaWildcardType : AnnotatedDeclaration {
    val bound: AnnotatedDeclaration?
    val isExtends: Boolean

    override val annotations: Collection<JavaAnnotationInfo>

    override val isDeprecatedInJavaDoc: Boolean

    override fun findAnnotation(fqName: FqName): JavaAnnotationInfo?
}
