package com.dalreren.perftest;

import java.util.UUID;

/**
 * Random ids.
 */
public final class RandomIds {
    private RandomIds() {
    }

    /** A new random id, 32 hex digits. */
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
