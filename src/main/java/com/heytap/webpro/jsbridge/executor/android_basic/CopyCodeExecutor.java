/*
 * Copies the request's "code" string to the clipboard through the hosting activity, then sends the
 * same text back as the success result.
 */
package com.heytap.webpro.jsbridge.executor.android_basic;

import androidx.annotation.Keep;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.ClipboardHelper;
import com.dalreren.perftest.JsApi;
import com.dalreren.perftest.JsApiPermission;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;

import org.json.JSONObject;

/**
 * 实现复制文本到粘贴板
 */
@Keep
@JsApiPermission(score = 30)
@JsApi(method = "copyCode", product = "vip")
public class CopyCodeExecutor extends BaseJsApiExecutor {

    @Override
    protected void handleJsApi(NavigationFragment navigationFragment, ResponseWriter responseWriter,
            RouteInfo routeInfo) throws Throwable {
        String content = responseWriter.getString("code");
        ClipboardHelper.copyText(navigationFragment.getActivity(), content);

        // The reply repeats the value read from the request under a different key: "code" goes in
        // and "content" comes out. For example, {"code":"A1B2"} is answered with
        // {"content":"A1B2"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        invokeSuccess(routeInfo, jsonObject);
    }
}
