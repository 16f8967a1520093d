package com.ixlalor.community.library;

/**
 * The data-binding variable ids of the library's layouts (the class that data binding generates,
 * written by hand in its form). a is _all under its shrunk name; h, i and j are element, fillPromptElement and
 * handler under theirs (the shrunk names follow the variables' order in the generated
 * DataBinderMapperImpl's BR lookup).
 */
public class BR {
    public static final int _all = 0;
    public static final int a = 0;
    public static final int address = 1;
    public static final int appInfo = 2;
    public static final int attachment = 3;
    public static final int attachmentElement = 4;
    public static final int element = 5;
    public static final int feedbackElementHandler = 6;
    public static final int fillPromptElement = 7;
    public static final int handler = 8;
    public static final int lineConfig = 9;
    public static final int radioElement = 10;
    public static final int timeElement = 11;
    public static final int h = element;
    public static final int i = fillPromptElement;
    public static final int j = handler;
}
