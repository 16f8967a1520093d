/*
 * Unchecked exception that pairs a message with its cause, so callers need no throws clause.
 */
package com.ixlalor.alita.sdk.exception;

/**
 * Description: SDK custom exceptions
 *
 */
public class SdkException extends RuntimeException {
    private static final long serialVersionUID = -1108392076700488161L;

    public SdkException(String message, Throwable e) {
        super(message, e);
    }
}
