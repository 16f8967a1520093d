package com.dalreren.perftest

/** Marker annotation for classes and types. */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.TYPE
)
/**
 * Runtime retention keeps the marker visible to reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ComponentMarker
