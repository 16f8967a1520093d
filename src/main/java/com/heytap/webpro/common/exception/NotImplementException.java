/*
 * Checked exception carrying only a message, handed straight to Exception.
 */
package com.heytap.webpro.common.exception;

public class NotImplementException extends Exception {
    public NotImplementException(String msg) {
        super(msg);
    }
}
