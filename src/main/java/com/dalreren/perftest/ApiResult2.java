package com.dalreren.perftest;

/**
 * What a web page's data provider gives: its data, or a failure with its message
 * (new ApiResult2(true, data, msg) is the failure).
 */
public class ApiResult2<T> {
    public final boolean isSuccess;
    public final T data;
    public final String msg;

    public ApiResult2(boolean failed, T data, String msg) {
        this.isSuccess = !failed;
        this.data = data;
        this.msg = msg;
    }

    public static <T> ApiResult2<T> success(T data) {
        return new ApiResult2<>(false, data, null);
    }

    public static <T> ApiResult2<T> failure(String msg) {
        return new ApiResult2<>(true, null, msg);
    }
}
