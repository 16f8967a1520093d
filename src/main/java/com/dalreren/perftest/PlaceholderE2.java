/*
 * Empty final class with no members; it provides just a type.
 */
package com.dalreren.perftest;

public final class PlaceholderE2 {
}
