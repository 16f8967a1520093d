/*
 * Declares a hook that receives a JS API command with its navigation fragment, response writer and
 * route info, returning a boolean.
 */
package com.platform.account.webview.api;

import androidx.annotation.Keep;

import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;

@Keep
public interface IJsApiInterceptor {

    boolean intercept(String command, NavigationFragment naviFragment, ResponseWriter responseWriter, RouteInfo routeInfo);
}
