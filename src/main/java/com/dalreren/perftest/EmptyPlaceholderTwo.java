package com.dalreren.perftest;

/**
 * Final class with no fields or methods, only its implicit constructor.
 */
public final class EmptyPlaceholderTwo {
}
