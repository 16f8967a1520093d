/*
 * Decodes Base64 text to bytes with java.util.Base64's basic decoder; malformed input throws
 * IllegalArgumentException.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;

import java.util.Base64;

public class Base64Utils {

    @SuppressLint("NewApi")
    public static byte[] decodeBase64(String input) {
        return Base64.getDecoder().decode(input);
    }

}
