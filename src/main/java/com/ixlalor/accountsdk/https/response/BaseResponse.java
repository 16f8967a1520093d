/*
 * Generic envelope for server replies, plus two static helpers that turn a parsed reply or a
 * thrown error into a single AccountResult callback: onSuccess with the data, or onFailure with a
 * code and message string.
 */
package com.ixlalor.accountsdk.https.response;

import android.text.TextUtils;

import com.ixlalor.accountsdk.data.AccountResult;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 基础统一响应数据
 */
public class BaseResponse<T> {
    //e.g. {"ret":"1","data":....}
    public String ret;
    public String errCode;
    public String errMsg;
    public T data;

    public static void onError(Throwable e, AccountResult accountResult) {
        String errorCode;
        String errMsg;
        // The first matching branch wins. A business error keeps its own code, an HTTP error uses
        // its status (e.g. 401 becomes "401"), an IOException maps to "600", and anything else
        // maps to "700".
        if (e instanceof BusinessException) {
            BusinessException businessException = (BusinessException) e;
            errorCode = businessException.getCode();
            errMsg = businessException.getMsg();
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorCode = "" + httpException.code();
            errMsg = httpException.message();
        } else if (e instanceof IOException) {
            errorCode = "600";
            errMsg = "Net error:" + e.getMessage();
        } else {
            errorCode = "700";
            errMsg = "Unknown error:" + e.getMessage();
        }
        accountResult.onFailure(errorCode, errMsg);
    }

    public static void onNext(BaseResponse baseResponse, AccountResult accountResult) {
        if (baseResponse.isSuccess()) {
            accountResult.onSuccess(baseResponse.data);
        } else {
            accountResult.onFailure(baseResponse.errCode, baseResponse.errMsg);
        }
    }

    public boolean isSuccess() {
        // Null-safe: a missing ret counts as failure.
        return TextUtils.equals(ret, "1");
    }
}
