/*
 * Empty final class; it declares nothing beyond its type name.
 */
package com.dalreren.perftest;

public final class PlaceholderC3 {
}
