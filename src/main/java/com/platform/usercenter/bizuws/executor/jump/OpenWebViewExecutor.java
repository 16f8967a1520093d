/*
 * Handles the "openWebView" JS API call for the "vip" product. It packs the page's url and link
 * type into a LinkInfo, lets LinkInfo.open launch it from the fragment's activity, and then
 * reports success on the route.
 */
package com.platform.usercenter.bizuws.executor.jump;

import androidx.annotation.NonNull;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.usercenter.account.newcommon.router.LinkInfo;
import com.platform.usercenter.basic.annotation.Keep;

import org.json.JSONException;

@JsApiMethod(method = OpenWebViewExecutor.OPEN_WEBVIEW, product = "vip")
@Keep
@Deprecated
public class OpenWebViewExecutor extends BaseJsApiExecutor {
    public static final String OPEN_WEBVIEW = "openWebView";

    @Override
    protected void handleJsApi(@NonNull NavigationFragment fragment, @NonNull ResponseWriter jsonReader,
                               @NonNull RouteInfo routeInfo) throws JSONException, IllegalArgumentException {
        // Neither parameter is required: a missing url becomes an empty string and a missing type
        // becomes "WEBVIEW". Nothing is validated here, so LinkInfo.open decides what an empty url
        // leads to.
        String url = jsonReader.getStringOrDefault("url", "");
        String type = jsonReader.getStringOrDefault("type", "WEBVIEW");
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.linkType = type;
        linkInfo.linkUrl = url;
        linkInfo.open(fragment.getActivity());
        invokeSuccess(routeInfo);
    }
}
