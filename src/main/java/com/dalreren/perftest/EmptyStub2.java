/*
 * Declares an empty final class with no members at all.
 */
package com.dalreren.perftest;

public final class EmptyStub2 {
}
