/*
 * Unchecked exception used by the signing code for unsupported sign types and for wrapped key,
 * signature or encoding failures, keeping the original cause.
 */
package com.ixlalor.accountsdk.base.alitasign;

public class SDKException extends RuntimeException {
    private static final long serialVersionUID = -1108392076700488161L;

    public SDKException(String message) {
        super(message);
    }

    public SDKException(String message, Throwable cause) {
        super(message, cause);
    }

    public SDKException(Throwable cause) {
        super(cause);
    }
}
