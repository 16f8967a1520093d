package com.dalreren.perftest;

/**
 * A placeholder class.
 */
public final class EmptyPlaceholder {
}
