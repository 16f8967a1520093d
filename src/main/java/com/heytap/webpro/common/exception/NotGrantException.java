/*
 * Checked exception whose only constructor passes its message to Exception.
 */
package com.heytap.webpro.common.exception;

public class NotGrantException extends Exception {
    public NotGrantException(String msg) {
        super(msg);
    }
}
