/*
 * Unchecked exception holding only a message, passed to RuntimeException.
 */
package com.ixlalor.accountsdk.exception;

/**
 * 初始化异常
 */
public class InitException extends RuntimeException {
    public InitException(String msg) {
        super(msg);
    }
}
