package com.platform.usercenter.common.net.newnet.data;

import androidx.annotation.Keep;

/**
 * The account server's answer to the SDK's calls: whether it succeeded, its code and message,
 * the data of type T, and the error details of type E.
 */
@Keep
public class AcIdSdkNetResponse<T, E> {
    public boolean success;
    public int code;
    public String message;
    public T data;
    public E error;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public E getError() {
        return error;
    }
}
