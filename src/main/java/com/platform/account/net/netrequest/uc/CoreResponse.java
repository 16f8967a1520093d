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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static <T> CoreResponse<T> success(T data) {
        CoreResponse<T> response = new CoreResponse<>();
        response.success = true;
        response.data = data;
        return response;
    }

    public static <T> CoreResponse<T> error(int code, String message, T data) {
        CoreResponse<T> response = new CoreResponse<>();
        response.code = code;
        response.message = message;
        response.data = data;
        response.error = new ErrorResp();
        response.error.code = code;
        response.error.message = message;
        return response;
    }

    @Keep
    public static class ErrorResp {
        public int code;
        public String message;
    }
}
