/*
 * Declares a final class with no fields, methods or declared constructors.
 */
package com.dalreren.perftest;

public final class UnusedPlaceholder3 {
}
