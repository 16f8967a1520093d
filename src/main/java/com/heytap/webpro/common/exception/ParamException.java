/*
 * Checked exception built from a single message string passed to Exception.
 */
package com.heytap.webpro.common.exception;

public class ParamException extends Exception {
    public ParamException(String msg) {
        super(msg);
    }
}
