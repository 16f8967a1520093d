/*
 * Describes a field as a ClassDescriptor5: its optional declared type and whether it is an enum
 * entry, plus its name, modifiers, containing class and annotation lookups, all redeclared from
 * the parent.
 */
package com.dalreren.perftest

interface FieldSymbol : ClassDescriptor5 {
    val type: AnnotatedDeclaration?

    val isEnumEntry: Boolean
    override val isStatic: Boolean

    override val visibility: MemberVisibility

    override fun getName(): NameIdentifier?

    override val isFinal: Boolean

    override val isDeprecatedInJavaDoc: Boolean

    override val containingClass: ClassDescriptor2?
    override val isAbstract: Boolean

    /**
     * Elements of the returned collection may be null.
     */
    override fun getAnnotations(): Collection<TextAdapter?>
    override fun findAnnotation(fqName: QualifiedName?): JavaAnnotationInfo?

    /**
     * @return true, if there is an constant with non null initializer.
     */
    val hasConstantNotNullInitializer: Boolean
}
