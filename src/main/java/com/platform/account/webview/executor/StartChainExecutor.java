/*
 * Handles startChain by starting a new chain on the shared LogReportManager. When the payload's
 * log field holds a valid JSON node, that node seeds the chain. An empty log, malformed JSON or a
 * null parse all fall back to the plain startChain(), and every path ends in invokeSuccess.
 */
package com.platform.account.webview.executor;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.Logger;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.account.webview.logreport.LogReportManager;
import com.platform.account.webview.logreport.bean.Node;
import com.platform.account.webview.logreport.bean.NodeSource;

@JsApiMethod(method = "startChain", product = "vip")
@Keep
public class StartChainExecutor extends BaseJsApiExecutor {

    private static final String TAG = "StartChainExecutor";

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter payload, RouteInfo routeInfo) {
        Logger.info(TAG, "start chain");
        String json = payload.getString("log", "");
        if (TextUtils.isEmpty(json)) {
            Logger.info(TAG, "log is null or empty");
            LogReportManager.getInstance().startChain();
        } else {
            Node node = null;
            Gson gson = new Gson();
            try {
                // Gson returns null for the JSON literal null, and a malformed string throws. Both
                // cases reach the null check below.
                node = gson.fromJson(json, Node.class);
            } catch (Exception e) {
                Logger.warn(TAG, e.getMessage());
            }
            if (node == null) {
                Logger.warn(TAG, "node is null");
                LogReportManager.getInstance().startChain();
            } else {
                // The node is marked as H5, as reportLog marks its nodes, so the chain's first
                // node carries the same source as nodes added later from the page.
                node.setSource(NodeSource.H5.getSource());
                LogReportManager.getInstance().startChain(node);
            }
        }
        invokeSuccess(routeInfo);
    }

}
