/*
 * Exposes a single class name through a non-final static field.
 */
package com.dalreren.perftest;

public final class GkeClassHolder {
    public static String className = "com.dalreren.perftest.gke";
}
