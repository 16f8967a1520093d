package com.dalreren.perftest;

/**
 * Has no members; its only use is as a type.
 */
public final class UnusedPlaceholder {
    // Intentionally empty.
}
