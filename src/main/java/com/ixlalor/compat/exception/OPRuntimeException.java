package com.ixlalor.compat.exception;

/** Thrown by the compat classes when neither the device framework nor the platform can do a call. */
public class OPRuntimeException extends RuntimeException {

    public OPRuntimeException(String message) {
        super(message);
    }
}
