package com.dalreren.perftest

import kotlin.reflect.KClass

/**
 * Names the [ComposeTypeMarker] class in [with] that handles the annotated type.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
public annotation class WithType(
    val with: KClass<out ComposeTypeMarker<*>> = ComposeTypeMarker::class,
)
