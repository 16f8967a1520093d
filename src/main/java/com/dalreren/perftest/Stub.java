/*
 * Offers a static method that does nothing when called.
 */
package com.dalreren.perftest;

public final class Stub {
    public static void noop() {
    }
}
