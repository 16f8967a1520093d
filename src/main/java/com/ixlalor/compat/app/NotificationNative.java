/*
 * Declares only one member, the empty nested static final class BuilderNative.
 */
package com.ixlalor.compat.app;

public class NotificationNative {
    public static final class BuilderNative {
    }
}
