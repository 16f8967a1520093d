/*
 * Declares a class-like element that joins annotation lookup, modifiers and a name, plus a
 * nullable containing class; every member is abstract, so implementations supply all values.
 */
package com.dalreren.perftest

interface ClassDescriptor5: AnnotatedElement, ModifiedElement, NamedElement {
    override fun findAnnotation(fqName: FqName): JavaAnnotationInfo?

    override fun getAnnotations(): Collection<*>

    val containingClass: ClassDescriptor2?

    override fun getName(): NameIdentifier

    override fun getVisibility(): Visibility

    override fun isAbstract(): Boolean

    override fun isDeprecatedInJavaDoc(): Boolean

    override fun isFinal(): Boolean

    override fun isStatic(): Boolean
}
