/*
 * Handles the web call "updateDomainByRegion". It takes "region" from the call's JSON parameters,
 * sets it as the SDK's network region, and replies with {"domain": host} for that region. The
 * trace id is read from the activity's intent only for logging.
 */
package com.platform.usercenter.account.sdk.open.web.executor;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.dalreren.perftest.JsApiExecutorInfo;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import org.json.JSONObject;

@Keep
@JsApiExecutorInfo(product = "account", method = "updateDomainByRegion")
public class AcOpenUpdateDomainExecutor extends BaseJsApiExecutor {

    private static final String TAG = "updateDomainByRegion";

    @Override
    protected void handleJsApi(NavigationFragment navigationFragment, ResponseWriter response, RouteInfo routeInfo) {
        try {
            FragmentActivity ac = navigationFragment.getActivity();
            if ((ac == null) || (ac.getApplicationContext() == null)) {
                AcLogUtil.e(TAG, "activity or application is null");
                invokeFailed(routeInfo);
                return;
            }
            String mTraceId = "";
            Intent intent = ac.getIntent();
            if (intent != null) {
                mTraceId = intent.getStringExtra(
                        "key_trace_id");
                if (TextUtils.isEmpty(mTraceId)) {
                    mTraceId = "";
                }
            }
            AcLogUtil.i_ignore(TAG, "handleJsApi invoke traceId=" + mTraceId);

            JSONObject jsonObject = new JSONObject();
            // optString returns "" when "region" is absent, so an empty region still reaches
            // setRegion and getHostByRegion.
            String region = response.getJsonParams().optString("region");
            AcLogUtil.i(TAG, "updateDomainCountry by region " + region);
            // The region is set before the host is looked up, and both use the application
            // context.
            AcOpenNetworkUtil.getInstance(ac.getApplicationContext()).setRegion(region);
            String domain = AcOpenNetworkUtil.getInstance(ac.getApplicationContext()).getHostByRegion(region);
            jsonObject.put("domain", domain);
            invokeSuccess(routeInfo, jsonObject);
        } catch (Exception e) {
            // Any exception, including one from building the reply JSON, fails the call without a
            // message.
            AcLogUtil.e(TAG, "error = " + e.getMessage());
            invokeFailed(routeInfo);
        }
    }
}
