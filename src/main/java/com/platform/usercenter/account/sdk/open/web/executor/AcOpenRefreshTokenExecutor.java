/*
 * Handles the page's "refreshToken" call by asking AcOpenAccountTokenHelper to refresh the stored
 * account token on a worker thread, passing along the trace id read from the hosting activity's
 * intent. The page receives success or failure according to the response's isSuccess. A missing
 * activity or context fails at once, and a Throwable thrown while scheduling is reported with its
 * message.
 */
package com.platform.usercenter.account.sdk.open.web.executor;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalreren.perftest.JsPlugin;
import com.dalreren.perftest.RouteInfo;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.sdk.open.helper.AcOpenAccountTokenHelper;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.common.util.AcThreadPoolUtils;

/**
 * <pre>
 *      JS API "refreshToken".
 *      Refreshes the account token on a worker thread.
 * </pre>
 */
@JsPlugin(product = "account", method = "refreshToken")
@Keep
public class AcOpenRefreshTokenExecutor extends BaseJsApiExecutor {

    private static final String TAG = "RefreshTokenExecutor";

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter responseWriter, RouteInfo routeInfo) {
        // The try covers only setup and scheduling; a Throwable inside the worker task is not
        // caught here.
        try {
            Activity activity = fragment.getActivity();
            if (activity == null || activity.getApplicationContext() == null) {
                AcLogUtil.e(TAG, "activity or application is null");
                invokeFailed(routeInfo);
                return;
            }
            String traceId = "";
            if (activity.getIntent() != null) {
                traceId = activity.getIntent().getStringExtra("key_trace_id");
                if (TextUtils.isEmpty(traceId)) {
                    traceId = "";
                }
            }
            AcLogUtil.i_ignore(TAG, "handleJsApi invoke traceId=" + traceId);
            String finalTraceId = traceId;
            // The refresh result is reported from the pool thread after handleJsApi has already
            // returned.
            AcThreadPoolUtils.execute(() -> {
                AcApiResponse rsp = AcOpenAccountTokenHelper.getInstance().refreshAccountToken(activity.getApplicationContext(), finalTraceId);
                if (rsp.isSuccess()) {
                    AcLogUtil.i(TAG, "tokenRefresh success");
                    invokeSuccess(routeInfo);
                } else {
                    AcLogUtil.e(TAG, "tokenRefresh fail");
                    invokeFailed(routeInfo);
                }
            });
        } catch (Throwable throwable) {
            // Catches Throwable, so errors as well as exceptions become a failure; the message
            // forwarded may be null.
            AcLogUtil.e(TAG, "handleJsApi failed! exception:" + throwable.getMessage());
            invokeFailed(routeInfo, throwable.getMessage());
        }
    }
}
