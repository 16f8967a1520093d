/*
 * Performs one blocking authorize call to the account service and returns the wrapped response to
 * the caller unchanged. It reads the app key from the account config for appId and builds a
 * signature with the device id. It packs both, with the caller's package signature, into an
 * authorize request and runs the Retrofit call synchronously on the shared network helper under
 * traceId. Afterwards it may reset the helper's region, sends failures to the error tracer and
 * records a timed chain node whether or not the call succeeded.
 */
package com.platform.usercenter.account.sdk.open.apis;

import android.content.Context;

import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.account.ams.AcAccountManager;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenAuthorizeBean;
import com.platform.usercenter.account.sdk.open.apis.interfaces.AcOpenAccountApi;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetErrorTraceUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.common.util.AcEnvUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.HashMap;

import retrofit2.Call;

/**
 * authorize request implementation
 *
 */

public class AcOpenAuthRequestImpl {
    private static final String TAG = "AcOpenAuthRequestImpl";

    /**
     * Returns only after retrofitCallSync completes. Failures come back as a non-success response
     * rather than being thrown here, and the caller must check isSuccess.
     */
    public static AcApiResponse<AcOpenAuthorizeBean.BizAuthResponse> request(Context context, String appId, String traceId, String packageSign, String deviceId) {
        AcLogUtil.i_ignore(TAG, "request invoke appId=" + appId + " traceId=" + traceId);

        // access key
        String accessKey = AcAccountManager.getConfig(appId).getAppKey();

        // generate sign
        String sign;
        sign = AcEnvUtil.INSTANCE.signWithAppKey(context, "YOUR_APP_ID", deviceId, AcOpenConstant.ACCOUNT_PKG, "YOUR_APP_SECRET");

        AcOpenAuthorizeBean.AuthorizeRequest bindRequest = new AcOpenAuthorizeBean.AuthorizeRequest(packageSign, accessKey, sign);

        // request authorize interface
        Call<CoreResponse<AcOpenAuthorizeBean.BizAuthResponse>> call = AcOpenNetworkUtil.getInstance(context).getRetrofitApi(AcOpenAccountApi.class).authorize(bindRequest);
        AcLogUtil.s(TAG, "request OpenAuth by " + bindRequest.toString() + ", sign: " + bindRequest.getSign() + ", traceId: " + traceId);
        long startTime = System.currentTimeMillis();
        // startTime is taken before this synchronous call, so the chain node below spans the whole
        // round trip.
        AcApiResponse<AcOpenAuthorizeBean.BizAuthResponse> response = AcOpenNetworkUtil.getInstance(context).retrofitCallSync(call, traceId);
        // On the account-expired code, the singleton helper's region is reset to the country in
        // the open account config. This affects every later request made through that helper,
        // while this response is still returned as received.
        if (response.getCode() == ResponseEnum.NET_ACCOUNT_EXPIRED.getCode()) {
            AcLogUtil.d(TAG, "request code is 4043,account expired");
            AcOpenNetworkUtil.getInstance(context).setRegion(AcOpenAccountManager.getInstance().getConfig().getCountry());
        }
        if (!response.isSuccess()) {
            AcOpenNetErrorTraceUtil.networkErrorTrace(context, appId, "", TAG, bindRequest, response, traceId);
        }
        // This runs on success and failure alike. Its final argument stores the outcome, and the
        // request and response strings are kept alongside it.
        AcChainManager.addChainNode(traceId, context, new HashMap(), startTime, System.currentTimeMillis(),
                TAG + "_request", null, bindRequest.toString(), response.toString(), response.isSuccess());
        return response;
    }
}
