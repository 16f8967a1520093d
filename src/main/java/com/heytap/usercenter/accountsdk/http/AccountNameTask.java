package com.heytap.usercenter.accountsdk.http;

/**
 * The callbacks of an account request to the account app.
 */
public final class AccountNameTask {
    private AccountNameTask() {
    }

    public interface onReqAccountCallback<T> {
        void onReqStart();

        void onReqLoading();

        void onReqFinish(T result);
    }
}
