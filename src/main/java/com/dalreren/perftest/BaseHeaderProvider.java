package com.dalreren.perftest;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.heytap.webpro.common.exception.HandleException;

import org.json.JSONObject;

/**
 * Answers the page's vip.getHeaderJson with the headers getH5HeaderInfo gives for the page's URL.
 */
public abstract class BaseHeaderProvider extends BaseJsInterceptor {

    protected BaseHeaderProvider() {
        super("vip", "getHeaderJson");
    }

    public abstract JSONObject getH5HeaderInfo(Context context, String url) throws HandleException;

    @Override
    public boolean intercept(@NonNull NavigationFragment navigationFragment, @NonNull ResponseWriter response,
                             @NonNull RouteInfo routeInfo) throws Throwable {
        WebView webView = navigationFragment.getWebView(WebView.class);
        onSuccess(routeInfo, getH5HeaderInfo(navigationFragment.getActivity(), webView == null ? null : webView.getUrl()));
        return true;
    }
}
