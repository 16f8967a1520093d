/*
 * Null-safe emptiness checks for any CharSequence, where null counts as empty.
 */
package io.galvafen.library.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
