/*
 * An AnnotationArgument with a NameIdentifier name that holds a list of nested AnnotationArgument
 * elements.
 */
package com.dalreren.perftest

interface ElementGroup : AnnotationArgument {

    override val name: NameIdentifier

    val elements: List<AnnotationArgument>
}
