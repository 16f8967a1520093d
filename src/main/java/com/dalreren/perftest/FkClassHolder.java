/*
 * Holds a fully qualified class name in a public, mutable static field.
 */
package com.dalreren.perftest;

public final class FkClassHolder {
    public static String className = "com.dalreren.perftest.fk";
}
