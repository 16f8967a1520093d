/*
 * Redeclares the AnnotationBase members and fixes the return type of resolve as ClassDescriptor2.
 */
package com.dalreren.perftest

interface JavaAnnotationInfo: AnnotationBase {
    override fun isIdeExternalAnnotation(): Boolean

    override fun isFreshlySupportedTypeUseAnnotation(): Boolean

    override fun getClassId(): ClassIdentifier?

    override fun resolve(): ClassDescriptor2

    override fun getArguments(): Collection<AnnotationArgument?>
}
