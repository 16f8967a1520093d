/*
 * Answers the isOpLogin JS call synchronously. It reads a trace ID from the launching intent, asks
 * the op wrapper whether a login exists, records a trace chain node and replies with a one-field
 * JSON object. Unlike the login executors, it performs no support check first.
 */
package com.platform.usercenter.account.sdk.open.third.executor;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.dalreren.perftest.JsApi;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.third.AcOpenThirdLoginTraceUtil;
import com.platform.usercenter.account.sdk.open.third.wrapper.AcOpenOpLoginWrapper;
import com.platform.usercenter.common.util.AcLogUtil;

import org.json.JSONObject;

@JsApi(product = "accountExternalSdk", method = "isOpLogin")
@Keep
public class AcOpenOpIsLoginExecutor extends BaseJsApiExecutor {

    private final AcOpenOpLoginWrapper mAcOpenOpLoginWrapper = new AcOpenOpLoginWrapper();
    private static final String TAG = "AcOpenOpIsLoginExecutor";
    private static final String JS_KEY_IS_OP_LOGIN = "isOpLogin";

    @Override
    protected void handleJsApi(NavigationFragment navigationFragment, ResponseWriter downstreamWriter,
                               RouteInfo routeInfo) {
        try {
            FragmentActivity activity = navigationFragment.getActivity();
            if (activity != null && activity.getApplicationContext() != null) {
                String traceId = "";
                // If there is no intent, or the extra is null or empty, the trace ID stays an
                // empty string and is never null.
                if (activity.getIntent() != null) {
                    traceId = activity.getIntent().getStringExtra("key_trace_id");
                    if (TextUtils.isEmpty(traceId)) {
                        traceId = "";
                    }
                }
                boolean isLogin = mAcOpenOpLoginWrapper.isLogin(activity);
                AcLogUtil.i_ignore(TAG, "handleJsApi invoke traceId=" + traceId + "----isLogin=" + isLogin);

                JSONObject jsonObject = new JSONObject();
                // This builds the reply; for example, a logged-in user gives {"isOpLogin":true}.
                // The same JSON string is stored as the node's result.
                jsonObject.put(JS_KEY_IS_OP_LOGIN, isLogin);
                // Start and end are two clock reads taken back to back, so the node records a
                // near-zero duration for this check.
                AcChainManager.addChainNode(traceId, activity.getApplicationContext(), AcOpenThirdLoginTraceUtil.mapAppInfo(activity), System.currentTimeMillis(), System.currentTimeMillis(), "isOpLogin_handleJsApi", null, null, jsonObject.toString(), null);
                invokeSuccess(routeInfo, jsonObject);
            } else {
                AcLogUtil.e(TAG, "activity or application is null");
                invokeFailed(routeInfo, "activity or application is null");
            }
        } catch (Throwable e) {
            // A JSONException from put, or any other Throwable, is answered as a failure.
            AcLogUtil.e(TAG, "handleJsApi failed! exception:" + e.getMessage());
            invokeFailed(routeInfo, "handleJsApi failed! exception");
        }
    }

}
