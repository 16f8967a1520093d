/*
 * Empty final class without fields or methods; no subclasses allowed.
 */
package com.dalreren.perftest;

public final class PlaceholderD2 {
}
