package com.heytap.webpro.jsapi;

import com.dalreren.perftest.JsExecutor;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;

import org.json.JSONObject;

/**
 * A JS API executor: handleJsApi does the work (one that does not override it answers the page
 * that the API is unsupported); an exception it throws fails the call.
 */
public abstract class BaseJsApiExecutor implements JsExecutor {

    protected void handleJsApi(NavigationFragment fragment, ResponseWriter apiArguments, RouteInfo callback)
            throws Throwable {
        JsApiResponse.invokeUnsupported(callback);
    }

    @Override
    public void execute(NavigationFragment fragment, ResponseWriter apiArguments, RouteInfo callback) {
        try {
            handleJsApi(fragment, apiArguments, callback);
        } catch (Throwable e) {
            JsApiResponse.invokeFailed(callback, e.getMessage());
        }
    }

    protected void invokeSuccess(RouteInfo callback) {
        JsApiResponse.invokeSuccess(callback);
    }

    protected void invokeSuccess(RouteInfo callback, JSONObject data) {
        JsApiResponse.invokeSuccess(callback, data);
    }

    protected void invokeFailed(RouteInfo callback) {
        JsApiResponse.invokeFailed(callback);
    }

    protected void invokeFailed(RouteInfo callback, String msg) {
        JsApiResponse.invokeFailed(callback, msg);
    }

    protected void invokeFailed(RouteInfo callback, int code, String msg) {
        JsApiResponse.invokeFailed(callback, code, msg);
    }
}
