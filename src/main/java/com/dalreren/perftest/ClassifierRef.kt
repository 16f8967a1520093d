/*
 * Combines StructureElement and StructureOwner, redeclaring annotation lookup, name and Javadoc
 * deprecation flag.
 */
package com.dalreren.perftest

interface ClassifierRef : StructureElement, StructureOwner {
    override fun findAnnotation(fqName: QualifiedName): JavaAnnotationInfo?

    override val annotations: Collection<*>
    override val name: SimpleName
    override val isDeprecatedInJavaDoc: Boolean
}
