/*
 * JS API command that shows the content argument as a short Toast, then reports success for the
 * route. Success is reported even when content is null or empty and no toast appears.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.heytap.webpro.jsapi.JsApiResponse;

public class ShowToastJsApi implements CommandHandler {

    @Override
    public void invoke(
        NavigationFragment fragment, ResponseWriter argument, RouteInfo routeInfo, String method) {
        showToast(fragment.getActivity(), argument.getString("content"));
        JsApiResponse.invokeSuccess(routeInfo);
    }

    private void showToast(Context context, String content) {
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
        }
    }
}
