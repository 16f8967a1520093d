/*
 * Switches on the request's "type" field. "set" copies "content" to the clipboard and sends that
 * text back as the success result. "get" throws NotImplementException, and any other value throws
 * ParamException. Both exceptions leave handleJsApi without a reply being sent here.
 */
package com.heytap.webpro.jsbridge.executor.android_basic;

import androidx.annotation.Keep;

import com.heytap.webpro.common.exception.NotImplementException;
import com.heytap.webpro.common.exception.ParamException;
import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.ClipboardHelper;
import com.dalreren.perftest.JsApi;
import com.dalreren.perftest.JsApiPermission;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;

import org.json.JSONObject;

/**
 * 实现复制文本到粘贴板；从粘贴板取出文本暂未实现。
 */
@Keep
@JsApiPermission(score = 30)
@JsApi(method = "operateClipboard", product = "vip")
public class OperateClipboardExecutor extends BaseJsApiExecutor {

    @Override
    protected void handleJsApi(NavigationFragment navigationFragment, ResponseWriter responseWriter,
            RouteInfo routeInfo) throws Throwable {
        JSONObject jsonObjectParams = responseWriter.getParams();
        // org.json's getString throws JSONException when "type" is missing, so a request without
        // it fails before any branch runs.
        String opearteResult = jsonObjectParams.getString("type");
        if ("set".equals(opearteResult)) {
            // A missing "content" throws here, before the clipboard is touched.
            String content = jsonObjectParams.getString("content");
            ClipboardHelper.copyText(navigationFragment.getActivity(), content);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", content);
            invokeSuccess(routeInfo, jsonObject);
        } else if ("get".equals(opearteResult)) {
            throw new NotImplementException("get not implement");
        } else {
            throw new ParamException("param type is error");
        }
    }
}
