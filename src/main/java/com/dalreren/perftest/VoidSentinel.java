/*
 * Final class with no fields or methods, holding no state and defining no behavior.
 */
package com.dalreren.perftest;

public final class VoidSentinel {
}
