/*
 * Declares an empty final class that defines no members of its own.
 */
package com.dalreren.perftest;

public final class PlaceholderStub {
}
