/*
 * Holds a class name in a public static field that callers may reassign.
 */
package com.dalreren.perftest;

public final class ImplClassNames {

    public static String implClassName = "com.dalreren.perftest.o65";
}
