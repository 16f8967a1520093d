package com.ixlalor.platform.library.exception;

/**
 * A parameter out of its allowed values.
 */
public class ParameterException extends Exception {
    public ParameterException(String message) {
        super(message);
    }
}
