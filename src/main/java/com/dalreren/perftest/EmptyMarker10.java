/*
 * Declares a final class with no members and no behavior.
 */
package com.dalreren.perftest;

public final class EmptyMarker10 {
}
