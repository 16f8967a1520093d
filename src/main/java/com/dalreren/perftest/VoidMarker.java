/*
 * Declares an empty final class with no fields or methods.
 */
package com.dalreren.perftest;

public final class VoidMarker {
}
