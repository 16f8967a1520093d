package com.dalreren.perftest;

import androidx.annotation.NonNull;

import com.heytap.webpro.jsapi.JsApiResponse;
import com.platform.account.webview.api.IJsApiInterceptor;

import org.json.JSONObject;

/**
 * A JS API interceptor for one product.method: the account page's call to that API is answered
 * here (intercept) before any registered executor runs. An exception it throws fails the call.
 * A set-up chain (ChainFactory) hands it to the uws pages.
 */
public abstract class BaseJsInterceptor implements IJsApiInterceptor, ChainInterceptor {
    private final String product;
    private final String method;

    protected BaseJsInterceptor(String product, String method) {
        this.product = product;
        this.method = method;
    }

    /** Answers the call; true when it did. */
    public abstract boolean intercept(@NonNull NavigationFragment navigationFragment, @NonNull ResponseWriter response,
                                      @NonNull RouteInfo routeInfo) throws Throwable;

    @Override
    public boolean intercept(String command, NavigationFragment naviFragment, ResponseWriter responseWriter, RouteInfo routeInfo) {
        if (!(product + "." + method).equals(command)) {
            return false;
        }
        try {
            return intercept(naviFragment, responseWriter, routeInfo);
        } catch (Throwable e) {
            JsApiResponse.invokeFailed(routeInfo, e.getMessage());
            return true;
        }
    }

    protected void onSuccess(RouteInfo routeInfo, JSONObject data) {
        JsApiResponse.invokeSuccess(routeInfo, data);
    }

    protected void onFailed(RouteInfo routeInfo) {
        JsApiResponse.invokeFailed(routeInfo);
    }
}
