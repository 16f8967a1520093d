package com.dalreren.perftest

/**
 * Represents a reference to a type by name.
 */
interface NamedTypeReference : AnnotationArgument {

    /**
     * The type referenced by this argument.
     */
    val referencedType: AnnotatedDeclaration

    /** The name of the target type. */
    override val name: NameIdentifier
}
