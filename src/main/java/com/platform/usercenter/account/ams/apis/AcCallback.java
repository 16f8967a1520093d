package com.platform.usercenter.account.ams.apis;

/**
 * The result callback of the account SDK's asynchronous calls.
 */
public interface AcCallback<T> {
    void call(T t);
}
