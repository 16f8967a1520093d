/*
 * Exposes one fully qualified class name as a public static field that any code may reassign.
 */
package com.dalreren.perftest;

public final class ClassNameConstants {
    public static String className = "com.dalreren.perftest.k75";
}
