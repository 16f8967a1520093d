package com.heytap.webpro.jsapi;

import com.dalreren.perftest.RouteInfo;

import org.json.JSONObject;

/**
 * The answers a JS API gives its page.
 */
public final class JsApiResponse {
    private JsApiResponse() {
    }

    public static void invokeSuccess(RouteInfo callback) {
        if (callback != null) callback.success();
    }

    public static void invokeSuccess(RouteInfo callback, JSONObject data) {
        if (callback != null) callback.success(data);
    }

    public static void invokeFailed(RouteInfo callback) {
        invokeFailed(callback, RouteInfo.CODE_FAILED, "failed");
    }

    public static void invokeFailed(RouteInfo callback, String msg) {
        invokeFailed(callback, RouteInfo.CODE_FAILED, msg);
    }

    public static void invokeFailed(RouteInfo callback, int code, String msg) {
        if (callback != null) callback.fail(code, msg);
    }

    public static void invokeIllegal(RouteInfo callback) {
        invokeFailed(callback, RouteInfo.CODE_ILLEGAL, "illegal argument");
    }

    public static void invokeIllegal(RouteInfo callback, String msg) {
        invokeFailed(callback, RouteInfo.CODE_ILLEGAL, msg);
    }

    public static void invokeUnsupported(RouteInfo callback) {
        invokeFailed(callback, RouteInfo.CODE_UNSUPPORTED, "unsupported");
    }
}
