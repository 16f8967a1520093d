/*
 * Unchecked exception carrying only a message, thrown without a throws clause.
 */
package com.ixlalor.membership.sdk.exception;

public class InitException extends RuntimeException {

    public InitException(String message) {
        super(message);
    }
}
