/*
 * Answers the page's "getSDKConfig" call with a JSON object describing the embedding app and the
 * account SDK. It holds the hosting package name, the brand and country from
 * AcOpenAccountManager's config, a fixed bizk constant, and an envInfo string. envInfo is computed
 * from the application context, the stored token's device id and fixed string arguments. Any
 * Throwable is reported as a failure carrying its message.
 */
package com.platform.usercenter.account.sdk.open.web.executor;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.dalreren.perftest.JsPlugin;
import com.dalreren.perftest.RouteInfo;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.common.util.AcEnvUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import org.json.JSONObject;

/**
 * <pre>
 *      JS API "getSDKConfig".
 *      Answers with business (package name), brand, country, bizk and envInfo.
 * </pre>
 */
@JsPlugin(product = "accountExternalSdk", method = "getSDKConfig")
@Keep
public class AcOpenGetSDKConfigExecutor extends BaseJsApiExecutor {
    private static final String TAG = "GetBizConfigExecutor";

    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter responseWriter, RouteInfo routeInfo) {
        try {
            FragmentActivity activity = fragment.getActivity();
            // Unlike the other fields, this failure carries an explanatory message to the page.
            if (activity == null || activity.getApplicationContext() == null) {
                AcLogUtil.e(TAG, "handleJsApi failed! activity or context is null");
                invokeFailed(routeInfo, "activity or context is null");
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
            // The package name of the activity hosting the web page, i.e. the app the SDK runs in.
            resultData.put("business", activity.getPackageName());
            resultData.put("brand", AcOpenAccountManager.getInstance().getConfig().getBrand());
            resultData.put("country", AcOpenAccountManager.getInstance().getConfig().getCountry());
            resultData.put("bizk", AcOpenConstant.ACCOUNT_BIZK);
            AcOpenStorageHelper helper = AcOpenStorageHelper.getInstance(activity.getApplicationContext());
            AcOpenAccountToken token = helper.getAcOpenAccountToken();
            // With no stored token, deviceId stays "" and envInfo is still computed and returned.
            String deviceId = "";
            if (token != null) {
                deviceId = token.getDeviceId();
            }
            // Besides the device id, only the context and constant strings feed envInfo, so the
            // value varies only with the context and the stored device id.
            String envInfo = AcEnvUtil.Companion.getEnvInfo(activity.getApplicationContext(),
                    "YOUR_VERIFY_APP_ID",
                    deviceId,
                    AcOpenConstant.ACCOUNT_PKG,
                    "YOUR_ENV_INFO_KEY");
            resultData.put("envInfo", envInfo);
            invokeSuccess(routeInfo, resultData);
        } catch (Throwable throwable) {
            AcLogUtil.e(TAG, "handleJsApi failed! exception:" + throwable.getMessage());
            invokeFailed(routeInfo, throwable.getMessage());
        }

    }
}
