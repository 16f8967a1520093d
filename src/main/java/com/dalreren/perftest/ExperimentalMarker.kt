/*
 * Marker annotation kept in compiled class files but not visible through runtime reflection.
 */
package com.dalreren.perftest

@Retention(value = AnnotationRetention.BINARY)
annotation class ExperimentalMarker
