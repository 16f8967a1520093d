/*
 * An abstract Kotlin type whose toString prints each annotation in brackets, then the name, any
 * arguments in angle brackets, and a ? when nullable.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.renderer.m

abstract class RenderableKotlinType() : KotlinTypeRef(), TypeWithAnnotations, Renderable {
    /**
     * For example, name Map with arguments K and V, nullable and with no annotations, prints
     * Map<K, V>?.
     */
    override fun toString(): String = buildString {
        for (annotationRef in annotations) append("[", m.k_2.y(annotationRef), "] ")
        append(typeName())
        if (arguments.isNotEmpty()) {
            arguments.joinTo(this, separator = ", ", prefix = "<", postfix = ">")
        }
        if (isMarkedNullable) append("?")
    }

    abstract fun withAnnotations(annotations: Annotations): RenderableKotlinType

    abstract fun withNullability(nullability: Boolean): RenderableKotlinType
}
