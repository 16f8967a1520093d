/*
 * Handles the makeToast call by passing the fragment, payload and route straight to a
 * ShowToastJsApi handler, so reading the payload and answering the caller happen inside that
 * handler, not here.
 */
package com.platform.account.webview.executor;

import androidx.annotation.Keep;

import com.dalreren.perftest.CommandHandler;
import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.dalreren.perftest.ShowToastJsApi;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;

@JsApiMethod(method = "makeToast", product = "vip")
@Keep
public class MakeToastExecutor extends BaseJsApiExecutor {
    private static final String TAG = "MakeToastExecutor";
    
    /**
     * The handler is created once per executor instance and reused for every makeToast call it
     * receives.
     */
    private final CommandHandler mImpl = new ShowToastJsApi();

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter payload, RouteInfo routeInfo) {
        mImpl.invoke(fragment, payload, routeInfo, TAG);
    }
}
