package com.platform.usercenter.basic.core.mvvm;

/** The state of a Resource. */
public enum Status {
    SUCCESS, ERROR, LOADING, CANCELED
}
