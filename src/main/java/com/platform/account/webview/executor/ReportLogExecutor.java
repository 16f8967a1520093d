/*
 * Handles the reportLog call. The payload's log field holds a JSON array, which Gson parses into
 * Node objects. Each node is marked as coming from H5 and added to the shared LogReportManager.
 * Empty input or a parse that yields no nodes ends the call with invokeFailed, and success is
 * reported only after every node has been added.
 */
package com.platform.account.webview.executor;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.Logger;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.account.webview.logreport.LogReportManager;
import com.platform.account.webview.logreport.bean.Node;
import com.platform.account.webview.logreport.bean.NodeSource;

import java.lang.reflect.Type;
import java.util.List;

@JsApiMethod(method = "reportLog", product = "vip")
@Keep
public class ReportLogExecutor extends BaseJsApiExecutor {

    private static final String TAG = "ReportLogExecutor";

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter payload, RouteInfo routeInfo) {
        // An absent log field defaults to the empty string, so a missing field and an empty one
        // both fail at the check below.
        String json = payload.getString("log", "");
        if (TextUtils.isEmpty(json)) {
            Logger.warn(TAG, "log list is null or empty");
            invokeFailed(routeInfo, "param is null or empty");
            return;
        }
        List<Node> nodeList = null;
        Gson gson = new Gson();
        try {
            // The anonymous TypeToken subclass keeps the generic List<Node> type at runtime, so
            // Gson builds Node objects and not plain maps.
            Type currentType = new TypeToken<List<Node>>() {
            }.getType();
            nodeList = gson.fromJson(json, currentType);
        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage());
        }
        if (nodeList == null || nodeList.isEmpty()) {
            Logger.warn(TAG, "nodeList is null or empty");
            invokeFailed(routeInfo, "nodeList is null or empty");
            return;
        }

        for (Node node : nodeList) {
            // The source is overwritten on every node, whatever the JSON carried.
            node.setSource(NodeSource.H5.getSource());
            LogReportManager.getInstance().addNode(node);
        }
        invokeSuccess(routeInfo);
    }

}
