/*
 * Answers the getSupportThirdLoginTypes JS call synchronously. It reads a trace ID from the
 * launching intent, builds the list of third-party login types that are supported, records it in a
 * trace chain node and replies with it. The list becomes one JsonUtil string, used both as the
 * node result and as the reply value.
 */
package com.platform.usercenter.account.sdk.open.third.executor;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.dalreren.perftest.JsApi;
import com.dalreren.perftest.JsonUtil;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.third.AcOpenThirdLoginTraceUtil;
import com.platform.usercenter.account.sdk.open.third.wrapper.AcOpenGgLoginWrapper;
import com.platform.usercenter.account.sdk.open.third.wrapper.AcOpenOpLoginWrapper;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 是否支持闪登
 */
@JsApi(product = "accountExternalSdk", method = "getSupportThirdLoginTypes")
@Keep
public class AcOpenThirdLoginSupportExecutor extends BaseJsApiExecutor {

    private static final String TAG = "AcOpenThirdLoginSupportExecutor";
    private static final String JS_KEY_LOGIN_TYPES = "loginTypes";

    @Override
    protected void handleJsApi(NavigationFragment navigationFragment,
                               ResponseWriter downstreamWriter,
                               RouteInfo routeInfo) {
        try {
            FragmentActivity activity = navigationFragment.getActivity();
            if (activity != null && activity.getApplicationContext() != null) {

                String traceId = "";
                if (activity.getIntent() != null) {
                    // As in the other executors, a missing intent or a null or empty extra leaves
                    // the trace ID empty.
                    traceId = activity.getIntent().getStringExtra("key_trace_id");
                    if (TextUtils.isEmpty(traceId)) {
                        traceId = "";
                    }
                }
                String loginTypes = JsonUtil.toJson(getSupportThirdLoginTypes(activity));
                AcLogUtil.i_ignore(TAG, "handleJsApi invoke traceId=" + traceId + "----loginTypes =" + loginTypes);

                // Start and end are read back to back, so the node has a near-zero duration.
                AcChainManager.addChainNode(traceId, activity.getApplicationContext(), AcOpenThirdLoginTraceUtil.mapAppInfo(activity), System.currentTimeMillis(), System.currentTimeMillis(), "getSupportThirdLoginTypes_handleJsApi", null, null, loginTypes, null);
                JSONObject jsonObject = new JSONObject();
                // The value put under loginTypes is a String, so the reply carries the serialised
                // list as text rather than as a nested JSON array.
                jsonObject.put(JS_KEY_LOGIN_TYPES, loginTypes);
                invokeSuccess(routeInfo, jsonObject);
            } else {
                AcLogUtil.e(TAG, "activity or application is null");
                invokeFailed(routeInfo, "activity or application is null");
            }
        } catch (Throwable e) {
            AcLogUtil.e(TAG, "handleJsApi failed! exception:" + e.getMessage());
            invokeFailed(routeInfo, "handleJsApi failed! exception");
        }
    }

    /**
     * Checks op first, then gg, each with a new wrapper, so the order is fixed. Both supported
     * gives [OP_AUTH, GG], only gg gives [GG], and neither gives an empty list rather than null.
     */
    private List<String> getSupportThirdLoginTypes(Activity activity) {
        List<String> types = new ArrayList<>();
        if (new AcOpenOpLoginWrapper().isSupportThird(activity)) {
            types.add("OP_AUTH");
        }

        if (new AcOpenGgLoginWrapper().isSupportThird(activity)) {
            types.add("GG");
        }
        return types;
    }


}
