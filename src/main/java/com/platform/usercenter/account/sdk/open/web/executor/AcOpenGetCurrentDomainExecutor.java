/*
 * Answers the page's "getCurrentDomain" call with a JSON object holding one "domain" host. It
 * takes the current-region host as the default and replaces it with the stored account's country
 * host when that lookup gives a non-empty value. If the chosen host is still empty, it uses the
 * environment URL. The lookup input and the result are logged as a chain node before success is
 * reported. Any exception is reported as a failure with no message.
 */
package com.platform.usercenter.account.sdk.open.web.executor;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.dalreren.perftest.JsPlugin;
import com.dalreren.perftest.JsonHelper;
import com.dalreren.perftest.RouteInfo;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * <pre>
 *      JS API "getCurrentDomain".
 *      Answers with {"domain": host}: the host of the account's country if known,
 *      else the host of the current region, else the environment URL.
 * </pre>
 */
@JsPlugin(product = "account", method = "getCurrentDomain")
@Keep
public class AcOpenGetCurrentDomainExecutor extends BaseJsApiExecutor {
    private static final String TAG = "getCurrentDomain";

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter responseWriter, RouteInfo routeInfo) {
        try {
            FragmentActivity activity = fragment.getActivity();
            // Checked first because every later lookup uses the application context.
            if (activity == null || activity.getApplicationContext() == null) {
                AcLogUtil.e(TAG, "handleJsApi failed! activity or context is null");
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
            JSONObject resultData = new JSONObject();
            // Computed before the account lookup so it serves as the fallback when no account, no
            // country or no country host is found.
            String defaultHost = AcOpenNetworkUtil.getInstance(activity.getApplicationContext()).getHostByCurrentRegion();
            AcOpenAccountInfo mAccountInfo = AcOpenStorageHelper.getInstance(activity.getApplicationContext()).getAcOpenAccountInfo();
            // A null account or null country keeps the region default. The country host wins only
            // when it is non-empty.
            if (mAccountInfo != null && mAccountInfo.getCountry() != null) {
                String country = mAccountInfo.getCountry();
                String host = AcOpenNetworkUtil.getInstance(activity.getApplicationContext()).getHostByRegion(country);
                if (!TextUtils.isEmpty(host)) {
                    defaultHost = host;
                }
            }
            // Example: with no stored account and an empty current-region host, the domain becomes
            // the environment URL.
            if (TextUtils.isEmpty(defaultHost)) {
                defaultHost = AcOpenNetworkUtil.getInstance(activity.getApplicationContext()).getUrlByEnvironment();
            }
            resultData.put("domain", defaultHost);
            // The chain node records the stored account info, which may be null, as input and the
            // domain object as output.
            AcChainManager.addChainNode(traceId, activity.getApplicationContext(), new HashMap<>(), System.currentTimeMillis(), System.currentTimeMillis(), "getCurrentDomain_handleJsApi", null, JsonHelper.toJson(mAccountInfo), JsonHelper.toJson(resultData), null);
            invokeSuccess(routeInfo, resultData);
        } catch (Exception e) {
            AcLogUtil.e(TAG, "error =" + e.getMessage());
            invokeFailed(routeInfo);
        }
    }
}
