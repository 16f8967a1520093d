/*
 * Wraps a raw annotation argument in the matching sealed subtype; create checks for an enum first,
 * then an annotation, an array and a class, and treats anything else as a literal.
 */
package com.dalreren.perftest

import java.lang.annotation.Annotation

internal sealed class AnnotationArgumentValue(
    override val name: NameIdentifier?
) : AnnotationArgument {
    companion object {
        fun create(value: Any, name: NameIdentifier?): AnnotationArgumentValue = when {
            TypeUtils.isEnumClass(value::class.java) -> EnumArgumentValue(name, value as Enum<*>)
            value is Annotation -> AnnotationAsArgumentValue(name, value)
            value is Array<*> -> ArrayArgumentValue(name, value)
            value is Class<*> -> ClassArgumentValue(name, value)
            else -> LiteralArgumentValue(name, value)
        }
    }
}
