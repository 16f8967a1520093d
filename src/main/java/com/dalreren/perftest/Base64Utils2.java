/*
 * Base64-encodes a string; null or empty input, and any thrown exception, all yield an empty
 * string.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils2 {
    public static String encodeBase64(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                // Input bytes use the platform charset, and the DEFAULT flag wraps output lines
                // and ends it with a newline.
                return new String(Base64.encode(str.getBytes(), Base64.DEFAULT), StandardCharsets.UTF_8);
            }
            return "";
        } catch (Exception e) {
            Logger2.error("Base64Helper", e.toString());
            return "";
        }
    }
}
