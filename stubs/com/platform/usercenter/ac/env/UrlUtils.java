/*
 * Stand-in (not a working decoder): the program hides some of its strings behind this decoder.
 * No decoder is rebuilt here and no plain text is put in: every call hands its input back
 * unchanged, still encoded; a getter without an input gives "".
 */
package com.platform.usercenter.ac.env;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String encrypt(String encoded, int key) {
        return encoded;
    }
}
