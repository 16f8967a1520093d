/*
 * Declares no members, so only the type itself can be used.
 */
package com.dalreren.perftest;

public final class EmptyMarker4 {
}
