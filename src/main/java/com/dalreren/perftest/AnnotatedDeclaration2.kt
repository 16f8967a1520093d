/*
 * Narrows Annotated2 by redeclaring annotation lookup, the annotation collection and deprecation
 * flag.
 */
package com.dalreren.perftest

interface AnnotatedDeclaration2 : Annotated2 {
    override fun findAnnotation(fqName: QualifiedName): AnnotationRef?

    override val annotations: Collection<AnnotationRef>

    override val isDeprecatedInJavaDoc: Boolean
}
