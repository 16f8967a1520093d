/*
 * An annotation argument holding an array whose elements property builds a fresh, unnamed
 * AnnotationArgumentValue for each raw value on every read.
 */
package com.dalreren.perftest

internal class ArrayLiteral(name: NameIdentifier?, private val values: Array<Any?>) : AnnotationArgumentValue(name),
    ElementGroup {
    override val elements: List<AnnotationArgumentValue>
        get() = ArrayList<AnnotationArgumentValue>(values.size).apply {
            // Any null entry throws NullPointerException here.
            for (element in values) this.add(AnnotationArgumentValue.createCore(element!!, null))
        }
}
