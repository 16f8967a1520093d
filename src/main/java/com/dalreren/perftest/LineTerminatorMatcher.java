/*
 * Holds a text and two float values that are only stored. matchesLine compares a line with the
 * text ignoring case, and also accepts the text with one trailing carriage return removed. For
 * example, the text "END\r" matches "end".
 */
package com.dalreren.perftest;

public class LineTerminatorMatcher {
    private final String text;
    public final float endValue;
    public final float startValue;

    public LineTerminatorMatcher(String text, float startValue, float endValue) {
        super();
        this.text = text;
        this.endValue = endValue;
        this.startValue = startValue;
    }

    public boolean matchesLine(String line) {
        if(this.text.equalsIgnoreCase(line)) {
            return true;
        }

        // Also accept the text without a trailing carriage return
        if(this.text.endsWith("\r")) {
            String trimmed = this.text;
            trimmed = trimmed.substring(0, trimmed.length() - 1);
            if(trimmed.equalsIgnoreCase(line)) {
                return true;
            }
        }

        return false;
    }
}
