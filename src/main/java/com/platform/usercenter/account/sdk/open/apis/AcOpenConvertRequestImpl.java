/*
 * Exchanges an auth token for an account token through one blocking convert call and hands the
 * wrapped response straight back. The signed request carries only the auth token and a signature
 * built from the device id. The call runs synchronously on the shared network helper under
 * traceId. Afterwards the account-expired code resets the helper's region, failures go to the
 * error tracer, and every outcome is recorded as a chain node.
 */
package com.platform.usercenter.account.sdk.open.apis;

import android.content.Context;

import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.apis.beans.AcTokenBean;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenConvertBean;
import com.platform.usercenter.account.sdk.open.apis.interfaces.AcOpenAccountApi;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetErrorTraceUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.common.util.AcEnvUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.HashMap;

import retrofit2.Call;

/**
 * token convert request implementation
 *
 */
public class AcOpenConvertRequestImpl {
    private static final String TAG = "AcOpenConvertRequestImpl";

    /**
     * appId is used only for the error trace; the signature itself is built from fixed values plus
     * deviceId and the account package.
     */
    public static AcApiResponse<AcTokenBean> request(Context context, String appId, String authToken, String traceId, String deviceId) {
        AcLogUtil.i_ignore(TAG, "request invoke appId=" + appId + " traceId=" + traceId);
        String sign;
        // generate sign
        sign = AcEnvUtil.INSTANCE.signWithAppKey(context, "YOUR_APP_ID", deviceId, AcOpenConstant.ACCOUNT_PKG, "YOUR_APP_SECRET");
        AcOpenConvertBean.ConvertRequest convertRequest = new AcOpenConvertBean.ConvertRequest(authToken, sign);
        Call<CoreResponse<AcTokenBean>> call = AcOpenNetworkUtil.getInstance(context).getRetrofitApi(AcOpenAccountApi.class).convert(convertRequest);
        long startTime = System.currentTimeMillis();
        // Blocks until the call finishes, so the two timestamps passed to addChainNode bound the
        // full network exchange.
        AcApiResponse<AcTokenBean> response = AcOpenNetworkUtil.getInstance(context).retrofitCallSync(call, traceId);
        // Resetting the region changes shared state in the singleton network helper, so later
        // calls from any class using it go to that region.
        if (response.getCode() == ResponseEnum.NET_ACCOUNT_EXPIRED.getCode()) {
            AcLogUtil.d(TAG, "request code is 4043,account expired");
            AcOpenNetworkUtil.getInstance(context).setRegion(AcOpenAccountManager.getInstance().getConfig().getCountry());
        }
        if (!response.isSuccess()) {
            AcOpenNetErrorTraceUtil.networkErrorTrace(context, appId, "", TAG, convertRequest, response, traceId);
        }
        // The node is named after a token helper method rather than this class's TAG, so traces
        // for this call appear under that name.
        AcChainManager.addChainNode(traceId, context, new HashMap(), startTime, System.currentTimeMillis(), "AcOpenAccountTokenHelper_convertAccountToken", null, convertRequest.toString(), response.toString(), response.isSuccess());
        return response;
    }

}
