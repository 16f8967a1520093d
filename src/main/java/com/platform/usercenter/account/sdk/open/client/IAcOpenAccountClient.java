package com.platform.usercenter.account.sdk.open.client;

import android.content.Context;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;

/**
 * The open SDK's account client, each call carrying the trace id of the call that made it.
 */
public interface IAcOpenAccountClient {
    void getAccountInfo(String traceId, AcCallback<AcApiResponse<AcAccountInfo>> callback);

    AcApiResponse<AcAccountToken> getAccountToken(String traceId);

    void getAccountTokenAsync(String traceId, AcCallback<AcApiResponse<AcAccountToken>> callback);

    void getH5Token(String traceId, AcCallback<AcApiResponse<AcAccountToken>> callback);

    AcApiResponse<String> getId(String traceId);

    void getSdkToken(String traceId, AcCallback<AcApiResponse<AcAccountToken>> callback);

    boolean isTokenExist(String traceId);

    void login(String traceId, Context context, boolean autoLogin, AcCallback<AcApiResponse<AcAccountToken>> callback);

    void refreshToken(String traceId, AcCallback<AcApiResponse<AcAccountToken>> callback);
}
