package com.platform.usercenter.account.sdk.open.apis;

import android.content.Context;

import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenAccountInfoBean;
import com.platform.usercenter.account.sdk.open.apis.interfaces.AcOpenAccountApi;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetErrorTraceUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Reads the signed-in account's profile from the account server.
 */
public class AcOpenAccountInfoRequestImpl {
    private static final String TAG = "AcOpenAccountInfoRequestImpl";

    public static AcApiResponse<AcOpenAccountInfoBean.BasicUserInfo> request(Context context, String appId, String accessToken, String traceId) {
        AcLogUtil.i_ignore(TAG, "request invoke appId=" + appId + " traceId=" + traceId);
        AcOpenAccountInfoBean.Request request = new AcOpenAccountInfoBean.Request(accessToken, appId);
        Call<CoreResponse<AcOpenAccountInfoBean.BasicUserInfo>> call =
                AcOpenNetworkUtil.getInstance(context).getRetrofitApi(AcOpenAccountApi.class).basicInfo(request);
        long startTime = System.currentTimeMillis();
        AcApiResponse<AcOpenAccountInfoBean.BasicUserInfo> response = AcOpenNetworkUtil.getInstance(context).retrofitCallSync(call, traceId);
        if (!response.isSuccess()) {
            AcOpenNetErrorTraceUtil.networkErrorTrace(context, appId, "", TAG, request, response, traceId);
        }
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), startTime, System.currentTimeMillis(),
                TAG + "_request", null, request.toString(), response.toString(), response.isSuccess());
        return response;
    }
}
