package net.ixlalor.forums.util;

import java.util.regex.Pattern;

/**
 * Turns text typed by the user into a regular expression that matches that text literally, so
 * that a search keyword such as "c++" or "(beta)" can be highlighted without being read as a pattern.
 */
public final class RegexUtils {
    private RegexUtils() {
    }

    public static String toRegex(String text) {
        if (text == null) {
            return "";
        }
        return Pattern.quote(text);
    }
}
