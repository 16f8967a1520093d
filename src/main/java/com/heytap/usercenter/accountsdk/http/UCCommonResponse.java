package com.heytap.usercenter.accountsdk.http;

import androidx.annotation.Keep;

/**
 * The account server's envelope: success with its data, or an error code and message.
 */
@Keep
public class UCCommonResponse<T> {
    public boolean success;
    public T data;
    public ErrorResp error;

    public boolean isSuccess() {
        return success;
    }

    @Keep
    public static class ErrorResp {
        public String code;
        public String message;
    }
}
