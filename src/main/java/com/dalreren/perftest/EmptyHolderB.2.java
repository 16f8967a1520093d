package com.dalreren.perftest;

/**
 * Holds no members and serves only as a type.
 */
public final class EmptyHolderB {
}
