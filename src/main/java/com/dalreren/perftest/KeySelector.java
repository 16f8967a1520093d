/*
 * Chooses between two string constants by a boolean flag. Every constant in the class is produced
 * once, during class initialization, by calling UrlUtils.encrypt, and selectKey returns either
 * TRUE_KEY or FALSE_KEY.
 */
package com.dalreren.perftest;

import com.platform.usercenter.ac.env.UrlUtils;

public class KeySelector {
    private static final String FALSE_KEY = UrlUtils.encrypt("", 8);

    private static final String TRUE_KEY = UrlUtils.encrypt("", 8);

    private static final String KEY_THREE = UrlUtils.encrypt("", 8);

    private static final String KEY_FOUR = UrlUtils.encrypt("", 8);

    private static final String KEY_FIVE = UrlUtils.encrypt("", 8);

    public static String selectKey(boolean x) {
        if (x) {
            return TRUE_KEY;
        }
        return FALSE_KEY;
    }
}
