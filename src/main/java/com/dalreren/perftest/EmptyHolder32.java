/*
 * Declares an empty final class with no members beyond the default constructor.
 */
package com.dalreren.perftest;

public final class EmptyHolder32 {
}
