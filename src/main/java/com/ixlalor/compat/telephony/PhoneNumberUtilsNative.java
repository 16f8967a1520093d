/*
 * Declares an empty public class with no members of any kind.
 */
package com.ixlalor.compat.telephony;

public class PhoneNumberUtilsNative {
}
