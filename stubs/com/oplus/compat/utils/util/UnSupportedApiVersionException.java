/*
 * Stand-in for the vendor compat SDK's com.oplus.compat.utils.util.UnSupportedApiVersionException
 * (thrown when the device's compat layer does not offer a call). Only the members that the code
 * calls.
 */
package com.oplus.compat.utils.util;

public class UnSupportedApiVersionException extends Exception {

    public UnSupportedApiVersionException() {
        super();
    }

    public UnSupportedApiVersionException(String message) {
        super(message);
    }
}
