/*
 * Sealed marker interface over LayoutMarker, implementable only within its own module and package.
 */
package com.dalreren.perftest

internal sealed interface TypeWithAnnotations : LayoutMarker
