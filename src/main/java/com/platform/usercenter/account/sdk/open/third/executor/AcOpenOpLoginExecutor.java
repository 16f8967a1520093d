/*
 * Handles the opLoginAndAuth JS call. It checks the activity and op support, reads a trace ID from
 * the launching intent, then starts an op login whose callback records a trace chain node and
 * sends the one reply. Unlike the gg flow, there is no logout first, and the result data arrives
 * as a JSON string rather than a bean.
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
import com.platform.usercenter.account.sdk.open.third.wrapper.AcOpenOpLoginWrapper;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.common.util.AcLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(product = "accountExternalSdk", method = "opLoginAndAuth")
@Keep
public class AcOpenOpLoginExecutor extends BaseJsApiExecutor {

    private final AcOpenOpLoginWrapper mAcOpenOpLoginWrapper = new AcOpenOpLoginWrapper();
    private static final String TAG = "AcOpenOpLoginExecutor";

    @Override
    protected void handleJsApi(NavigationFragment navigationFragment,
                               ResponseWriter downstreamWriter,
                               RouteInfo routeInfo) {
        try {
            FragmentActivity activity = navigationFragment.getActivity();
            if (activity != null && activity.getApplicationContext() != null) {

                String traceId = "";
                if (mAcOpenOpLoginWrapper.isSupportThird(activity)) {

                    if (activity.getIntent() != null) {
                        traceId = activity.getIntent().getStringExtra("key_trace_id");
                        // A null or empty extra, or no intent at all, gives an empty trace ID.
                        if (TextUtils.isEmpty(traceId)) {
                            traceId = "";
                        }
                    }

                    AcLogUtil.i_ignore(TAG, "handleJsApi invoke traceId=" + traceId);

                    // traceId is reassigned above, so a final copy is taken for the lambda.
                    // startTime fixes the node's start before the login begins.
                    String finalTraceId = traceId;
                    long startTime = System.currentTimeMillis();
                    mAcOpenOpLoginWrapper.login(activity, resource -> {
                        handlerLoginResult(activity, routeInfo, finalTraceId, startTime, resource);
                    });

                } else {
                    AcLogUtil.e(TAG, "op auth not support");
                    invokeFailed(routeInfo, "op auth not support");
                }
            } else {
                AcLogUtil.e(TAG, "activity or application is null");
                invokeFailed(routeInfo, "activity or application is null");
            }
        } catch (Throwable e) {
            // Exceptions raised during the checks or while starting the login are answered here as
            // failures.
            AcLogUtil.e(TAG, "handleJsApi failed! exception:" + e.getMessage());
            invokeFailed(routeInfo, "handleJsApi failed! exception");
        }
    }


    /**
     * The trace node is written first, so even a null result is traced. The node's result holds
     * the whole resource serialised by JsonUtil, or null.
     */
    private void handlerLoginResult(Activity activity, RouteInfo routeInfo, String traceId, long startTime, Resource<String> thirdPartyBeanResource) {
        AcChainManager.addChainNode(traceId, activity.getApplicationContext(), AcOpenThirdLoginTraceUtil.mapAppInfo(activity), startTime, System.currentTimeMillis(), "opLoginAndAuth_handleJsApi", null, null, thirdPartyBeanResource == null ? null : JsonUtil.toJson(thirdPartyBeanResource), null);
        if (thirdPartyBeanResource == null) {
            AcLogUtil.e(TAG, "op auth resource is null");
            invokeFailed(routeInfo, "op auth resource is null");
            return;
        }

        // Success needs both a success status and non-null data. The data string itself is parsed
        // into the reply object, so text that is not a JSON object fails with JSONException.
        if (Resource.isSuccessed(thirdPartyBeanResource.status) && thirdPartyBeanResource.data != null) {
            JSONObject jsonObject;
            try {
                AcLogUtil.i(TAG, "op auth status is succeed");
                jsonObject = new JSONObject(thirdPartyBeanResource.data);
            } catch (JSONException e) {
                AcLogUtil.e(TAG, "JSONException error = " + e.getMessage());
                invokeFailed(routeInfo, "JSONException error");
                return;
            }

            invokeSuccess(routeInfo, jsonObject);
        } else {
            // Every other case ends up here, including cancel and loading statuses, and is
            // answered as a failure that carries the resource message.
            AcLogUtil.e(TAG, "op auth error = " + thirdPartyBeanResource.message);
            invokeFailed(routeInfo, "op auth error = " + thirdPartyBeanResource.message);
        }
    }

}
