package com.platform.account.net.netrequest.uc;

import androidx.annotation.Keep;

/**
 * The account server's envelope: {"success":true,"data":...} or {"success":false,"error":{code,message}},
 * with the business code and message beside them.
 */
@Keep
public class CoreResponse<T> {
    public boolean success;
    public int code;
    public String message;
    public T data;
    public ErrorResp error;

    public boolean isSuccess() {
        return success;
    }

    @Keep
    public static class ErrorResp {
        public int code;
        public String message;
    }
}
