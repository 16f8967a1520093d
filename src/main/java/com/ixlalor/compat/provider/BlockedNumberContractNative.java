/*
 * Declares an outer class that nests two empty static classes and has no behavior.
 */
package com.ixlalor.compat.provider;

public class BlockedNumberContractNative {
    public static class SystemContractNative {
        public static class BlockSuppressionStatusNative {
        }
    }
}
