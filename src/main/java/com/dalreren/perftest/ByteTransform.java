/*
 * Declares one operation deriving output bytes of a requested length from input bytes.
 */
package com.dalreren.perftest;

import java.security.GeneralSecurityException;

public interface ByteTransform {
    byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException;
}
