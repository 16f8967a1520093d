/*
 * Null-safe emptiness check: null or zero-length text counts as empty.
 */
package com.dalreren.perftest;

final class CharSequenceUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
