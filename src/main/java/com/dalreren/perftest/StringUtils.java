package com.dalreren.perftest;

import android.text.TextUtils;

public final class StringUtils {

    public static boolean isNullOrEmptyOrNull(String str) {
        // Treats the literal text "null" as empty, as well as null and "".
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the string is null or 0-length.
     *
     * @param str the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Cuts the string to its first maxLength - 1 characters once it is at least maxLength long.
     */
    public static String truncate(String sourceStr, int maxLength) {
        if (TextUtils.isEmpty(sourceStr) || sourceStr.length() < maxLength) {
            return sourceStr;
        }
        return TextUtils.substring(sourceStr, 0, maxLength - 1);
    }
}
