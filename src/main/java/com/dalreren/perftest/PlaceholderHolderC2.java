package com.dalreren.perftest;

/**
 * Final class with no members, so there is nothing to call or configure here.
 */
public final class PlaceholderHolderC2 {
}
