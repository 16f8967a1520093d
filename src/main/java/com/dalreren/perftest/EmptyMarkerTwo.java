/*
 * Final class with no fields or methods; it cannot be subclassed.
 */
package com.dalreren.perftest;

public final class EmptyMarkerTwo {
}
