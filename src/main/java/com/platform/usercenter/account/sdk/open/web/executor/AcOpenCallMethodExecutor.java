/*
 * Bridges a web page's "CallMethodExecutor" call to the verify SDK and returns the verification
 * result to the page. handleJsApi reads a trace id from the hosting activity's intent and
 * reinitialises the verify SDK config through checkVerifyInit. Only a params type of "verify"
 * continues. It checks the required params and the activity, then collects the stored token,
 * region and brand into a VerifyBusinessParamConfig and calls VerifyAgent.startVerify. The answer
 * comes later: a LooperCallback on the main looper parses the result bundle and reports success
 * with the result JSON, or failure. Any other type fails at once.
 */
package com.platform.usercenter.account.sdk.open.web.executor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalreren.perftest.JsPlugin;
import com.dalreren.perftest.JsonHelper;
import com.dalreren.perftest.LooperCallback;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.dalreren.perftest.VerifySdkConfig;
import com.dalreren.perftest.VerifyConfigHolder;
import com.dalreren.perftest.VerifyExtraParams;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.usercenter.account.ams.AcOpenAccountConfig;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig;
import com.platform.usercenter.sdk.verifysystembasic.opensdk.VerifyAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * <pre>
 *      JS API "CallMethodExecutor".
 *      With params.type = "verify" it starts a verification using the params
 *      appId, bizk, bizs, businessId (all required), processToken and isPanel,
 *      and answers with the verification result JSON.
 * </pre>
 */
@JsPlugin(product = "account", method = "CallMethodExecutor")
@Keep
public class AcOpenCallMethodExecutor extends BaseJsApiExecutor {

    private static final String TAG = "CallMethodExecutor";

    private static final String TYPE_VERIFY = "verify";

    /**
     * Bundle key under which the verification result string is read from the callback message.
     */
    private static final String KEY_VERIFY_RESULT = "KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT";

    /**
     * JSON keys read from the request params; the first four must be non-empty, while processToken
     * and isPanel are optional.
     */
    private static final String APP_ID = "appId";
    private static final String BIZK = "bizk";
    private static final String BIZS = "bizs";
    private static final String BUSINESS_ID = "businessId";
    private static final String PROCESS_TOKEN = "processToken";
    private static final String IS_PANEL = "isPanel";

    @Override
    protected void handleJsApi(final NavigationFragment fragment, ResponseWriter responseWriter, RouteInfo routeInfo) {
        final Activity activity = fragment.getActivity();
        // getStringExtra returns null when the extra is absent, so the isEmpty check resets it to
        // "" and the log and chain-node calls always get a non-null id.
        String traceId = "";
        if (activity != null && activity.getIntent() != null) {
            traceId = activity.getIntent().getStringExtra("key_trace_id");
            if (TextUtils.isEmpty(traceId)) {
                traceId = "";
            }
        }
        AcLogUtil.i_ignore(TAG, "handleJsApi invoke traceId=" + traceId);
        // Runs on every call, before the params are read, so the SDK config is reinitialised even
        // when the request later fails or is not a verify request.
        checkVerifyInit(activity);
        String type = "";
        // A failure reading the params leaves type as "", which falls through to the "type is not
        // verify" failure instead of throwing.
        try {
            JSONObject paramsObj = responseWriter.getParams();
            type = paramsObj.optString("type");
        } catch (Exception e) {
            AcLogUtil.e(TAG, "error =" + e.getMessage());
        }
        // Case-insensitive, so "Verify" or "VERIFY" also start a verification.
        if (TYPE_VERIFY.equalsIgnoreCase(type)) {
            JSONObject paramsObj = responseWriter.getParams();
            String appId = paramsObj.optString(APP_ID, "");
            String bizk = paramsObj.optString(BIZK, "");
            String bizs = paramsObj.optString(BIZS, "");
            String businessId = paramsObj.optString(BUSINESS_ID, "");
            String processToken = paramsObj.optString(PROCESS_TOKEN, "");
            // Missing keys become "" through the defaults. A missing processToken is passed on as
            // "", and a missing isPanel means false.
            boolean isPanel = paramsObj.optBoolean(IS_PANEL, false);
            // If any one of the four required values is empty, the call fails and nothing is
            // started.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(bizk) || TextUtils.isEmpty(bizs) || TextUtils.isEmpty(businessId)) {
                AcLogUtil.e(TAG, "param not support,pls check");
                invokeFailed(routeInfo);
                return;
            }
            // The activity is checked only after the params, because startVerify needs a live
            // activity; a finishing one is rejected.
            if (activity == null || activity.getApplicationContext() == null || activity.isFinishing()) {
                AcLogUtil.e(TAG, "getActivity() or getApplication is null, or is finishing");
                invokeFailed(routeInfo);
                return;
            }
            AcOpenStorageHelper mHelper = AcOpenStorageHelper.getInstance(activity.getApplicationContext());
            AcOpenAccountToken acOpenAccountToken = mHelper.getAcOpenAccountToken();
            // With no stored token, deviceId and accessToken stay "" and the verification is still
            // started, with an empty user token.
            String deviceId = "";
            String accessToken = "";
            if (acOpenAccountToken != null) {
                deviceId = acOpenAccountToken.getDeviceId();
                accessToken = acOpenAccountToken.getAccessToken();
            }
            AcOpenAccountConfig config = AcOpenAccountManager.getInstance().getConfig();
            String realRegion = AcOpenAppUtil.getRealRegion(activity.getApplicationContext());
            // The exp flag is derived from the region string just read, so region and flag stay
            // consistent in the config.
            boolean realIsExp = AcOpenAppUtil.getRealIsExp(realRegion);
            AcLogUtil.i(TAG, "execute()");
            AcLogUtil.i(TAG, "realRegion:" + realRegion + ",isExp:" + realIsExp + ",brand:" + config.getBrand());

            VerifyBusinessParamConfig verifyParamsConfig = new VerifyBusinessParamConfig.Builder()
                    .addUserToken(accessToken)
                    .processToken(processToken)
                    .appId(appId)
                    .bizk(bizk)
                    .bizs(bizs)
                    .isOpen(true)
                    .curBrand(config.getBrand())
                    .curRegion(realRegion)
                    .isExp(realIsExp)
                    .businessId(businessId)
                    .deviceId(deviceId)
                    .create();
            // The device id goes to the verify SDK twice: in the business config and again in the
            // extra params.
            VerifyExtraParams verifyExtra = new VerifyExtraParams();
            verifyExtra.deviceId = deviceId;
            // A copy of traceId is needed because traceId is reassigned above, and the lambda may
            // only capture effectively final locals.
            String finalTraceId = traceId;
            // the verification result arrives as a message on the main looper
            LooperCallback handler = new LooperCallback(Looper.getMainLooper(), msg -> {
                try {
                    Bundle bundle = msg.getData();
                    String resultStr = bundle.getString(KEY_VERIFY_RESULT);
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Logs a chain node holding the base config (not the one with operateType) and
                    // the raw result. Start and end time are both the current time.
                    AcChainManager.addChainNode(finalTraceId, activity.getApplicationContext(), hashMap, System.currentTimeMillis(), System.currentTimeMillis(), "AcOpenCallMethodExecutor_handleJsApi", null, JsonHelper.toJson(verifyParamsConfig), JsonHelper.toJson(resultStr), null);
                    AcLogUtil.e(TAG, "result" + resultStr);
                    // An empty or missing result fails with "result is empty". Otherwise the
                    // string must parse as a JSON object; a parse error lands in the catch and is
                    // reported as a plain failure.
                    if (TextUtils.isEmpty(resultStr)){
                        invokeFailed(routeInfo, "result is empty");
                    } else {
                        AcLogUtil.i(TAG, "invokeSuccess");
                        invokeSuccess(routeInfo,new JSONObject(resultStr));
                    }
                } catch (Exception e) {
                    AcLogUtil.i(TAG, "has no ticket ex invokeFail");
                    invokeFailed(routeInfo);
                }
                // Returns true whatever the outcome, so the message counts as handled.
                return true;
            });
            // The config actually sent is derived from verifyParamsConfig with operateType
            // "VERIFY_TYPE" added.
            VerifyBusinessParamConfig businessParamConfig = verifyParamsConfig.newBuilder()
                    .operateType("VERIFY_TYPE").create();
            // Returns right after starting; the page's answer is sent only when the callback's
            // message arrives.
            VerifyAgent.startVerify(activity, businessParamConfig, handler.build(),isPanel,verifyExtra);
        } else {
            // Any type other than verify, including "" from a failed params read, ends here.
            invokeFailed(routeInfo, "type is not verify");
        }
    }

    /**
     * Builds the SDK-wide config from the context (the exp and oversea flags, with isOpen true)
     * and installs it through VerifyConfigHolder before each verification.
     */
    private void checkVerifyInit(Context context) {
        VerifySdkConfig verifyAppParamsConfig = new VerifySdkConfig.Builder()
                .isExp(AcOpenAppUtil.getRealIsExp(context))
                .isOpen(true)
                .isOverseaOnePlus(AcOpenAppUtil.isOverseaOnePlusFromUser(context))
                .build();
        VerifyConfigHolder.get().init(verifyAppParamsConfig);
    }
}
