/*
 * Shortens strings by delegating to StringShortener with the fixed argument 8.
 */
package com.dalreren.perftest;

public class ShortKeys {
    public static String shorten(String input) {
        return StringShortener.shorten(input, 8);
    }
}
