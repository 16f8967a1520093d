/*
 * Holds a mutable static class-name string that any caller can read or reassign.
 */
package com.dalreren.perftest;

public final class ServiceClassNames {

    public static String targetClassName = "com.dalreren.perftest.wz1";
}
