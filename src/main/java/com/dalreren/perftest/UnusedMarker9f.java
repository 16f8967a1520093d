/*
 * An empty final class that declares no fields or methods.
 */
package com.dalreren.perftest;

public final class UnusedMarker9f {
}
