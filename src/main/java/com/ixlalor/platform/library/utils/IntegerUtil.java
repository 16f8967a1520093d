package com.ixlalor.platform.library.utils;

import com.ixlalor.platform.library.exception.ParameterException;

/**
 * Reads integers from text.
 */
public final class IntegerUtil {
    private IntegerUtil() {
    }

    /**
     * The value as an int; name says what it is in the error when it is not one.
     */
    public static int parseInt(String value, String name) throws ParameterException {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new ParameterException(name + " is not an integer: " + value);
        }
    }
}
