/*
 * XORs each byte of the string's default-charset encoding with one key; null or empty input gives
 * an empty string.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

public class XorStringUtils {
    /**
     * xor 加解密字符串
     */
    public static String xorString(String input, int key) {
        if (TextUtils.isEmpty(input)) return "";
        byte[] bytes = input.getBytes();
        for (int i = 0, length = bytes.length; i < length; i++) {
            // Only the key's low eight bits take effect after the narrowing back to byte.
            bytes[i] ^= key;
        }
        return new String(bytes);
    }
}
