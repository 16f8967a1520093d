/*
 * Stand-in (not a working decoder): the program hides some of its strings behind this decoder.
 * No decoder is rebuilt here and no plain text is put in: every call hands its input back
 * unchanged, still encoded; a getter without an input gives "".
 */
package com.dalreren.perftest;

public final class ObfuscatedStringLookup {
    private ObfuscatedStringLookup() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
