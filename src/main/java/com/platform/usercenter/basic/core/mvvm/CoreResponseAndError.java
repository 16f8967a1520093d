package com.platform.usercenter.basic.core.mvvm;

import androidx.annotation.Keep;

/**
 * The account server's envelope for a call whose failure carries data of its own:
 * {"success":true,"data":...} or {"success":false,"error":{code,message,errorData}}.
 */
@Keep
public class CoreResponseAndError<T, E> {
    public boolean success;
    public int code;
    public String message;
    public T data;
    public ErrorResp<E> error;

    public boolean isSuccess() {
        return success;
    }

    @Keep
    public static class ErrorResp<E> {
        public int code;
        public String message;
        public E errorData;
    }
}
