/*
 * Builds and sends token-refresh requests through one refresh endpoint, in two variants. One
 * variant refreshes a stored account token, and the other refreshes an app's auth token. Both
 * build an AcOpenRefreshAccountBean.Request, run it synchronously through the shared network
 * helper under traceId, and return the wrapped response unchanged. Both also trace failures and
 * record a chain node with timing. Only the auth-token variant resets the helper's region on the
 * account-expired code.
 */
package com.platform.usercenter.account.sdk.open.apis;

import android.content.Context;

import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenRefreshAccountBean;
import com.platform.usercenter.account.sdk.open.apis.interfaces.AcOpenAccountApi;
import com.platform.usercenter.account.sdk.open.constants.AcOpenConstant;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetErrorTraceUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenNetworkUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenPackageSignUtil;
import com.platform.usercenter.common.util.AcEnvUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;

/**
 * refresh token request implementation
 *
 */
public class AcOpenRefreshTokenRequestImpl {
    private static final String TAG = "AcOpenRefreshTokenRequestImpl";

    /**
     * Refreshes the account-level token, signing with the token's device id and the account
     * package. The request's first field is always ACCOUNT_BIZK, while the caller's bizk goes in
     * the fourth position.
     */
    public static AcApiResponse<AcOpenRefreshAccountBean.Response> requestAccount(Context context, String bizk, String appId, String traceId, AcOpenAccountToken token) {
        AcLogUtil.i_ignore(TAG, "requestAccount invoke traceId=" + traceId);
        String sign = AcEnvUtil.INSTANCE.signWithAppKey(context, "YOUR_APP_ID", token.getDeviceId(), AcOpenConstant.ACCOUNT_PKG, "YOUR_APP_SECRET");
        // A TreeMap holding one entry keyed by this app's package name. For example, package "a.b"
        // maps to the stored secondary token.
        Map<String, String> secondaryTokens = new TreeMap<>();
        secondaryTokens.put(context.getPackageName(), token.getSecondaryToken());
        AcOpenRefreshAccountBean.Request request = new AcOpenRefreshAccountBean.Request(AcOpenConstant.ACCOUNT_BIZK, token.getRefreshToken(), token.getSsoid(), bizk, secondaryTokens, appId, sign, token.getAccessToken());
        Call<CoreResponse<AcOpenRefreshAccountBean.Response>> call = AcOpenNetworkUtil.getInstance(context).getRetrofitApi(AcOpenAccountApi.class).tokenRefresh(request);
        AcLogUtil.s(TAG, "requestAccount token by " + request.toString() + ", sign: " + request.getSign() + ", traceId: " + traceId);
        long startTime = System.currentTimeMillis();
        AcApiResponse<AcOpenRefreshAccountBean.Response> response = AcOpenNetworkUtil.getInstance(context).retrofitCallSync(call, traceId);
        // This method does not check the account-expired code, so the region is left as it is here
        // even when the account has expired.
        if (!response.isSuccess()) {
            // The appId argument is not used for the trace. The app id is read from the open
            // account config, and "" is used when that config is null.
            AcOpenNetErrorTraceUtil.networkErrorTrace(context, AcOpenAccountManager.getInstance().getConfig() != null ? AcOpenAccountManager.getInstance().getConfig().getAppId() : "", "", TAG, request, response, traceId);
        }
        AcChainManager.addChainNode(traceId, context, new HashMap(), startTime, System.currentTimeMillis(), TAG + "_account_request", null, request.toString(), response.toString(), response.isSuccess());
        return response;
    }

    /**
     * Refreshes an app's auth token. The signature is built from the app's own package signature
     * together with appId, bizk and the device id, not from the account app key.
     */
    public static AcApiResponse<AcOpenRefreshAccountBean.Response> requestBiz(Context context, String appId, String bizk, String traceId, AcOpenAuthToken token) {
        AcLogUtil.i_ignore(TAG, "requestBiz invoke appId=" + appId + " traceId=" + traceId);
        String sign;
        // The package signature is read for the calling app's own package name, so the signature
        // ties this request to the running app.
        String packageSign = AcOpenPackageSignUtil.getSignFormPackage(context, context.getPackageName());
        sign = AcEnvUtil.INSTANCE.signWithPackage(context, appId, bizk, packageSign, token.getDeviceId());
        // The token's id fills the position that requestAccount fills with the ssoid, and the next
        // three fields stay null because this variant sends no secondary tokens or appId.
        AcOpenRefreshAccountBean.Request request = new AcOpenRefreshAccountBean.Request(bizk, token.getRefreshToken(), token.getId(), null, null, null, sign, token.getAccessToken());
        Call<CoreResponse<AcOpenRefreshAccountBean.Response>> call = AcOpenNetworkUtil.getInstance(context).getRetrofitApi(AcOpenAccountApi.class).tokenRefresh(request);
        AcLogUtil.s(TAG, "requestBiz openRefresh token by " + request + ", sign: " + request.getSign() + " traceId:" + traceId);
        long startTime = System.currentTimeMillis();
        AcApiResponse<AcOpenRefreshAccountBean.Response> response = AcOpenNetworkUtil.getInstance(context).retrofitCallSync(call, traceId);
        // An account-expired code makes later requests on the shared helper use the configured
        // country's region.
        if (response.getCode() == ResponseEnum.NET_ACCOUNT_EXPIRED.getCode()) {
            AcOpenNetworkUtil.getInstance(context).setRegion(AcOpenAccountManager.getInstance().getConfig().getCountry());
        }
        if (!response.isSuccess()) {
            AcOpenNetErrorTraceUtil.networkErrorTrace(context, appId, "", TAG, request, response, traceId);
        }
        AcChainManager.addChainNode(traceId, context, new HashMap(), startTime, System.currentTimeMillis(), TAG + "_biz_request", null, request.toString(), response.toString(), response.isSuccess());
        return response;
    }
}
