/*
 * Handles the ggLoginAndAuth JS call. After checking the activity and gg support, it reads a trace
 * ID from the launching intent and starts a gg logout and then a gg login on one wrapper. It
 * replies to the page only from the login callback. Both callbacks add a trace chain node through
 * addChainNode, sharing that trace ID and one start time. Failures found during setup are answered
 * at once with invokeFailed.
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
import com.platform.usercenter.account.third.data.ThirdPartyBean;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.common.util.AcLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(product = "accountExternalSdk", method = "ggLoginAndAuth")
@Keep
public class AcOpenGgLoginExecutor extends BaseJsApiExecutor {

    private final AcOpenGgLoginWrapper mAcOpenGgLoginWrapper = new AcOpenGgLoginWrapper();
    private static final String TAG = "AcOpenGgLoginExecutor";


    @Override
    protected void handleJsApi(NavigationFragment navigationFragment,
                               ResponseWriter downstreamWriter,
                               RouteInfo routeInfo) {
        try {
            FragmentActivity activity = navigationFragment.getActivity();
            if (activity != null && activity.getApplicationContext() != null) {

                String traceId = "";
                if (mAcOpenGgLoginWrapper.isSupportThird(activity)) {

                    if (activity.getIntent() != null) {
                        // With no intent, the trace ID stays empty. A null or empty extra is also
                        // turned into an empty string, so the trace ID passed on is never null.
                        traceId = activity.getIntent().getStringExtra("key_trace_id");
                        if (TextUtils.isEmpty(traceId)) {
                            traceId = "";
                        }
                    }

                    AcLogUtil.i_ignore(TAG, "handleJsApi invoke traceId=" + traceId);
                    // traceId is reassigned above, and lambdas may only capture effectively final
                    // locals, so it is copied into a variable assigned once.
                    String finalTraceId = traceId;
                    // This time is taken once, before both calls. The logout node and the login
                    // node each measure their duration from here, not from their own call.
                    long startTime = System.currentTimeMillis();
                    // log out first so that the login below starts from a clean session
                    mAcOpenGgLoginWrapper.logout(activity, thirdPartyBeanResource -> {
                        handlerLogoutResult(activity, finalTraceId, startTime, thirdPartyBeanResource);
                    });
                    // The login starts as soon as the logout call returns, without waiting for the
                    // logout callback. Only this callback sends a reply to the page.
                    mAcOpenGgLoginWrapper.login(activity, thirdPartyBeanResource -> {
                        handlerLoginResult(activity, routeInfo, finalTraceId, startTime, thirdPartyBeanResource);
                    });

                } else {
                    AcLogUtil.e(TAG, "gg auth not support");
                    invokeFailed(routeInfo, "gg auth not support");
                }
            } else {
                AcLogUtil.e(TAG, "activity or application is null");
                invokeFailed(routeInfo, "activity or application is null");
            }
        } catch (Throwable e) {
            // Catching Throwable also turns Errors raised during setup into a failure reply.
            AcLogUtil.e(TAG, "handleJsApi failed! exception:" + e.getMessage());
            invokeFailed(routeInfo, "handleJsApi failed! exception");
        }
    }

    /**
     * Records the logout result in the trace chain and logs it. It never calls invokeSuccess or
     * invokeFailed, so a failed logout does not end the JS call.
     */
    private void handlerLogoutResult(Activity activity, String traceId, long startTime, Resource<ThirdPartyBean> thirdPartyBeanResource) {
        addChainNode(activity, traceId, startTime, "ggLoginAndAuth_logout_handleJsApi", thirdPartyBeanResource);
        if (thirdPartyBeanResource != null) {
            AcLogUtil.i(TAG, "gg logout status =" + thirdPartyBeanResource.status + "  msg =" + thirdPartyBeanResource.message);
        } else {
            AcLogUtil.e(TAG, "gg logout result is null");
        }
    }


    /**
     * Turns the login result into the single reply for the JS call. The chain node is added before
     * the null check, so a null result is still traced, with no result JSON.
     */
    private void handlerLoginResult(Activity activity, RouteInfo routeInfo, String traceId, long startTime, Resource<ThirdPartyBean> thirdPartyBeanResource) {
        addChainNode(activity, traceId, startTime, "ggLoginAndAuth_login_handleJsApi", thirdPartyBeanResource);
        if (thirdPartyBeanResource == null) {
            AcLogUtil.e(TAG, "gg auth resource is null");
            invokeFailed(routeInfo, "gg auth resource is null");
            return;
        }

        if (Resource.isSuccessed(thirdPartyBeanResource.status)) {
            ThirdPartyBean data = thirdPartyBeanResource.data;
            // A success status is not enough on its own: the bean and its authorized bean must
            // both be present, otherwise the call fails.
            if (data != null && data.getAuthorizedBean() != null) {
                JSONObject jsonObject;
                try {
                    AcLogUtil.i(TAG, " gg auth status is succeed");
                    // invokeSuccess takes a JSONObject, so the authorized bean is serialised with
                    // JsonUtil and parsed again. If that text does not parse, the call is answered
                    // as failed instead.
                    jsonObject = new JSONObject(JsonUtil.toJson(data.getAuthorizedBean()));
                } catch (JSONException e) {
                    AcLogUtil.e(TAG, "JSONException error = " + e.getMessage());
                    invokeFailed(routeInfo, "JSONException error");
                    return;
                }

                invokeSuccess(routeInfo, jsonObject);

            } else {
                AcLogUtil.e(TAG, "gg auth thirdPartyBean or authorizedBean is null");
                invokeFailed(routeInfo, "gg auth thirdPartyBean or authorizedBean is null");
            }
        } else if (Resource.isCanceled(thirdPartyBeanResource.status)) {
            AcLogUtil.i(TAG, "gg auth status is cancel");
            invokeFailed(routeInfo, "gg auth status is cancel");
        } else if (Resource.isError(thirdPartyBeanResource.status)) {
            AcLogUtil.e(TAG, "gg auth error code = " + thirdPartyBeanResource.code +
                    "  msg = " + thirdPartyBeanResource.message);
            invokeFailed(routeInfo, "gg auth error code = " + thirdPartyBeanResource.code +
                    "  msg = " + thirdPartyBeanResource.message);
        } else if (Resource.isLoading(thirdPartyBeanResource.status)) {
            // A loading status only logs and sends no reply. A status that matches none of the
            // four checks also sends nothing.
            AcLogUtil.i(TAG, "gg auth status is loading");
        }
    }


    /**
     * Writes one chain node from startTime to now under nodeName. It carries the app info map and,
     * when present, the resource serialised by JsonUtil; the other optional values are passed as
     * null.
     */
    private void addChainNode(Activity activity, String traceId, long startTime, String nodeName, Resource<ThirdPartyBean> thirdPartyBeanResource) {
        AcChainManager.addChainNode(traceId, activity.getApplicationContext(), AcOpenThirdLoginTraceUtil.mapAppInfo(activity), startTime, System.currentTimeMillis(), nodeName, null, null, thirdPartyBeanResource == null ? null : JsonUtil.toJson(thirdPartyBeanResource), null);
    }

}
