/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixlalor.compat.view;

public class WindowNative {
}
