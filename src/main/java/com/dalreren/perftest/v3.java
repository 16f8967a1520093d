package com.dalreren.perftest;

import java.util.UUID;

/**
 * Random ids.
 */
public final class v3 {
    private v3() {
    }

    /** A new random id, 32 hex digits. */
    public static String d() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
