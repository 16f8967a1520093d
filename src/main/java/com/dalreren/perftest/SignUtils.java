package com.dalreren.perftest;

/**
 * The signature of a request's signed content (see SignEncoder).
 */
public final class SignUtils {
    private SignUtils() {
    }

    public static String hash(String content) {
        return SignEncoder.encode(content);
    }
}
