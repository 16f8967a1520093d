/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package com.dalreren.perftest;

public final class EmptyMarker7 {
}
