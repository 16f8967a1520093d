/*
 * Declares an empty public class that has no fields or methods.
 */
package com.ixlalor.compat.telecom;

public class TelecomManagerNative {
}
