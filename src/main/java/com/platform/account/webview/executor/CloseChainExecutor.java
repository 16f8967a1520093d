/*
 * Handles the closeChain call from a web page by reading an optional reportImmediately flag,
 * passing it to the shared LogReportManager to end the current chain, and then reporting success
 * to the caller through routeInfo.
 */
package com.platform.account.webview.executor;

import androidx.annotation.Keep;

import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.Logger;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.account.webview.logreport.LogReportManager;

@JsApiMethod(method = "closeChain", product = "vip")
@Keep
public class CloseChainExecutor extends BaseJsApiExecutor {

    private static final String TAG = "CloseChainExecutor";

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter payload, RouteInfo routeInfo) {
        Logger.info(TAG, "close chain");
        // If the flag is absent it defaults to false, so closeChain is not asked to report
        // immediately.
        boolean reportImmediately = payload.getBoolean("reportImmediately", false);
        LogReportManager.getInstance().closeChain(reportImmediately);
        invokeSuccess(routeInfo);
    }

}
