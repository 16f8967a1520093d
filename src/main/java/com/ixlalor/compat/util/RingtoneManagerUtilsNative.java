/*
 * Declares an empty public class with no fields and no methods.
 */
package com.ixlalor.compat.util;

public class RingtoneManagerUtilsNative {
}
