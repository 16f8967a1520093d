/*
 * Answers getNetworkInfo with a JSON object holding hasConnect and networkType.
 * getNetworkInfo(Context) builds that object from NetworkUtils, and handleJsApi calls it inside a
 * thread-pool task that sends the success or failure reply.
 */
package com.heytap.webpro.jsbridge.executor.android_basic;

import android.content.Context;

import androidx.annotation.Keep;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.ContextProvider;
import com.dalreren.perftest.JsApi;
import com.dalreren.perftest.JsApiPermission;
import com.dalreren.perftest.NavigationFragment;
import com.heytap.store.platform.tools.NetworkUtils;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.usercenter.common.util.AcThreadPoolUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前网络状态（是否连接和网络类型）<br>
 * hasConnect: 是否有网络连接。  networkType: 网络类型 <br>
 */
@Keep
@JsApiPermission(score = 1)
@JsApi(method = "getNetworkInfo", product = "vip")
public class GetNetworkInfoExecutor extends BaseJsApiExecutor {

    /**
     * Builds a new object on each call. Only the connection check uses the given context; the type
     * name is read without it.
     */
    protected JSONObject getNetworkInfo(Context context) throws JSONException {
        JSONObject result = new JSONObject();
        boolean hasConnect = NetworkUtils.INSTANCE.isConnected(context);
        result.put("hasConnect", hasConnect);
        result.put("networkType", NetworkUtils.INSTANCE.getNetWorkTypeName());
        return result;
    }

    /**
     * The lookup runs on the SDK's thread pool instead of the calling thread. The callback is delivered
     * from that task, not before this method returns.
     */
    @Override
    protected void handleJsApi(NavigationFragment navigationFragment, ResponseWriter responseWriter,
            RouteInfo routeInfo) throws Throwable {
        // The task gets its context from ContextProvider rather than from navigationFragment, so
        // the fragment is never used inside the lambda.
        AcThreadPoolUtils.execute(() -> {
            try {
                invokeSuccess(routeInfo, getNetworkInfo(ContextProvider.getContext()));
            } catch (Throwable e) {
                invokeFailed(routeInfo, e.getMessage());
            }
        });
    }
}
