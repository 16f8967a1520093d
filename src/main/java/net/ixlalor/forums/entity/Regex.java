package net.ixlalor.forums.entity;

/**
 * A pattern to mask and the lengths of its masked runs.
 */
public class Regex {
    private String regex;
    private int[] lengths;

    public String getRegex() {
        return regex;
    }

    public int[] getLengths() {
        return lengths;
    }
}
