/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package com.dalreren.perftest;

public final class EmptyHolder8 {
}
