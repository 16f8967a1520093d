/*
 * Produces random byte arrays from a SecureRandom kept per thread through a ThreadLocal, so
 * threads never share a generator. Each generator is created on its thread's first call and draws
 * one long before its first use. randomBytes fills a new array of the requested length: 0 gives an
 * empty array, and a negative length throws NegativeArraySizeException.
 */
package com.dalreren.perftest;

import java.security.SecureRandom;

public final class SecureRandomBytes {
    private static final ThreadLocal<SecureRandom> threadRandom = new ThreadLocal<SecureRandom>() {
        @Override // java.lang.ThreadLocal
        protected SecureRandom initialValue() {
            return SecureRandomBytes.createRandom();
        }
    };

    private static SecureRandom createRandom() {
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextLong();
        return secureRandom;
    }

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        threadRandom.get().nextBytes(bytes);
        return bytes;
    }
}
