/*
 * Final subclass of ByteOrderHelper that adds no members of its own.
 */
package com.dalreren.perftest;

public final class AppPreferences extends ByteOrderHelper {
}
