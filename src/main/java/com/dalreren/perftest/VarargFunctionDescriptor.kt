/*
 * Describes a Java-declared member by its modifiers, containing class, name, annotations and
 * visibility. It adds a declared type and a flag for whether the member takes variable arguments.
 */
package com.dalreren.perftest

interface VarargFunctionDescriptor : ClassDescriptor5 {
    val type: AnnotatedDeclaration

    override fun isAbstract(): Boolean

    override fun isStatic(): Boolean

    override fun isDeprecatedInJavaDoc(): Boolean

    override fun isFinal(): Boolean

    override fun getContainingClass(): ClassDescriptor2?

    override fun getName(): NameIdentifier

    override fun getAnnotations(): Collection<JavaAnnotationInfo>

    override fun findAnnotation(fqName: FqName): JavaAnnotationInfo?

    override fun getVisibility(): Visibility

    fun isVararg(): Boolean
}
