package com.dalreren.perftest

/**
 * @property annotation
 * Annotation info for a NamedElement
 */
public interface AnnotatedNamedElement : NamedElement {
    /**
     * Annotation[JavaAnnotationInfo] for a NamedElement
     */
    public val annotation: JavaAnnotationInfo

    /**
     * Name of target [NamedElement]
     */
    override val name: NameIdentifier
}
