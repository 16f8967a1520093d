/*
 * Declares a final class with no fields, methods or state.
 */
package com.dalreren.perftest;

public final class EmptyUtility {
}
