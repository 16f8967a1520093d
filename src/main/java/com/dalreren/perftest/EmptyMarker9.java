/*
 * Empty final class; it declares no state and no behavior.
 */
package com.dalreren.perftest;

public final class EmptyMarker9 {
}
