/*
 * Final class with no fields or methods beyond its default constructor.
 */
package com.dalreren.perftest;

public final class EmptyMarkerA2 {
}
