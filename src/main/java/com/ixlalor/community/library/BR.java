package com.ixlalor.community.library;

/**
 * The data-binding variable ids of the library's layouts (the class that data binding generates,
 * written by hand in its form). a is _all under its shrunk name; h, i and j are variables that the
 * shrunk bindings name so.
 */
public class BR {
    public static final int _all = 0;
    public static final int a = 0;
    public static final int attachment = 1;
    public static final int attachmentElement = 2;
    public static final int element = 3;
    public static final int feedbackElementHandler = 4;
    public static final int h = 5;
    public static final int handler = 6;
    public static final int i = 7;
    public static final int j = 8;
    public static final int lineConfig = 9;
    public static final int radioElement = 10;
    public static final int timeElement = 11;
}
