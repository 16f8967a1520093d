package com.platform.usercenter.account.ams.clients;

import android.content.Context;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.bean.AcLoginParam;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;

/**
 * What an app asks the account SDK for, through AcAccountManager.getClient(appId).
 */
public interface IAcAccountClient {

    void login(Context context, boolean isShowPage, AcCallback<AcApiResponse<AcAccountToken>> callback);

    void loginWithParam(Context context, boolean isShowPage, AcLoginParam param,
                        AcCallback<AcApiResponse<AcAccountToken>> callback);

    AcApiResponse<String> getId();

    AcApiResponse<AcAccountToken> getAccountToken();

    void getAccountTokenAsync(AcCallback<AcApiResponse<AcAccountToken>> callback);

    void getAccountInfo(AcCallback<AcApiResponse<AcAccountInfo>> callback);

    void getH5Token(AcCallback<AcApiResponse<AcAccountToken>> callback);

    void getSdkToken(AcCallback<AcApiResponse<AcAccountToken>> callback);

    boolean isTokenExist();

    void refreshToken(AcCallback<AcApiResponse<AcAccountToken>> callback);

    boolean switchEnv(int env, Boolean isOpOverSea);
}
