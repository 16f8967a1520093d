/*
 * Declares an empty final class with no members or behaviour.
 */
package com.dalreren.perftest;

public final class EmptyHolder16 {
}
