package com.dalreren.perftest

public interface KotlinType : AnnotationHolder {

    override val annotations: List<Annotation>

    public val arguments: List<TypeArgument>

    /**
     * Nullable, so code must handle a type without a classifier.
     */
    public val classifier: Classifier?

    /**
     * Returns whether the type is marked as nullable.
     */
    public val isMarkedNullable: Boolean
}
