/*
 * Handles reportWebLog by reading a log string and start and end times from the payload. It hands
 * them, with a page name taken from the fragment's activity, to the web log callback from the app
 * config. A missing log fails the call. A zero time or a missing callback is only logged, and the
 * call still succeeds.
 */
package com.platform.account.webview.executor;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalreren.perftest.AppConfigHolder;
import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.Logger;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.dalreren.perftest.WebLogUtils;
import com.platform.account.webview.api.IWebLogCallback;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;

@JsApiMethod(method = "reportWebLog", product = "vip")
@Keep
public class ReportWebLogExecutor extends BaseJsApiExecutor {
    private static final String TAG = "ReportWebLogExecutor";

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter payload, RouteInfo routeInfo) {
        String webLog = payload.getString("log", "");
        long startMillis = payload.getLong("startMillis", 0);
        long endMillis = payload.getLong("endMillis", 0);
        // Zero means the field was absent or was sent as 0. This only produces a warning, and the
        // zeros are still passed to the callback.
        if (startMillis == 0 || endMillis == 0) {
            Logger.warn(TAG, "startTimeMillis or endTimeMillis is 0");
        }
        if (TextUtils.isEmpty(webLog)) {
            Logger.warn(TAG, "log is null or empty");
            invokeFailed(routeInfo, "param is null or empty");
            return;
        }
        final IWebLogCallback webLogCallback = AppConfigHolder.getConfig().getWebLogCallback();
        if (webLogCallback != null) {
            // The last argument is fixed at true for every log that arrives through this call.
            webLogCallback.addWebLog(WebLogUtils.getPageName(fragment.getActivity()), webLog, startMillis, endMillis, true);
        } else {
            Logger.warn(TAG, "webLogCallback is null");
        }
        invokeSuccess(routeInfo);
    }
}
