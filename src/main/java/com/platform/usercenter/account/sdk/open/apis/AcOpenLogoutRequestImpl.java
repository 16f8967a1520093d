package com.platform.usercenter.account.sdk.open.apis;

import android.content.Context;

import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.apis.interfaces.AcOpenAccountApi;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Signs the account out on the account server, invalidating its tokens.
 */
public class AcOpenLogoutRequestImpl {
    private static final String TAG = "AcOpenLogoutRequestImpl";

    public static AcApiResponse<String> logoutRequest(Context context, String accessToken, String secondaryToken, String traceId) {
        AcLogUtil.i_ignore(TAG, "logoutRequest invoke traceId=" + traceId);
        AcOpenAccountApi.AcOpenLogoutRequestBody request = new AcOpenAccountApi.AcOpenLogoutRequestBody(accessToken, secondaryToken);
        Call<CoreResponse<String>> call = AcOpenNetworkUtil.getInstance(context).getRetrofitApi(AcOpenAccountApi.class).logout(request);
        long startTime = System.currentTimeMillis();
        AcApiResponse<String> response = AcOpenNetworkUtil.getInstance(context).retrofitCallSync(call, traceId);
        AcChainManager.addChainNode(traceId, context, new HashMap<>(), startTime, System.currentTimeMillis(),
                TAG + "_request", null, request.toString(), response.toString(), response.isSuccess());
        return response;
    }
}
