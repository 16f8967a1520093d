/*
 * Holds the Accept header name in a public static field that is not final.
 */
package com.dalreren.perftest;

public class HttpHeaders {
    public static String ACCEPT_HEADER = "Accept";
}
