/*
 * Handles a command by reading a "log" string from the response writer. When the string is missing
 * or empty, it fails the route with a message; otherwise it writes the string with the caller name
 * to the error log and reports success.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

import com.heytap.webpro.jsapi.JsApiResponse;

public class PrintLogApi implements CommandHandler {

    private void printLog(String log, String from) {
        AppLog.e("PrintLogImpl", from + ", " + log, null);
    }

    @Override
    public void invoke(NavigationFragment fragment, ResponseWriter responseWriter, RouteInfo routeInfo, String from) {
        String log = responseWriter.getString("log", "");

        if (TextUtils.isEmpty(log)) {
            JsApiResponse.invokeFailed(routeInfo, "param log is empty");
            return;
        }

        printLog(log, from);

        JsApiResponse.invokeSuccess(routeInfo);
    }
}
