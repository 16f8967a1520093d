package com.platform.usercenter.account.sdk.open.apis.interfaces;

import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.account.ams.apis.beans.AcTokenBean;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenAccountInfoBean;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenAuthorizeBean;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenConvertBean;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenRefreshAccountBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The account server's API that the open SDK calls.
 */
public interface AcOpenAccountApi {
    @POST("api/open-sdk/v1/authorize")
    Call<CoreResponse<AcOpenAuthorizeBean.BizAuthResponse>> authorize(@Body AcOpenAuthorizeBean.AuthorizeRequest request);

    @POST("api/open-sdk/v1/token/refresh")
    Call<CoreResponse<AcOpenRefreshAccountBean.Response>> tokenRefresh(@Body AcOpenRefreshAccountBean.Request request);

    @POST("api/open-sdk/v1/token/convert")
    Call<CoreResponse<AcTokenBean>> convert(@Body AcOpenConvertBean.ConvertRequest request);

    @POST("api/open-sdk/v1/user/basic-info")
    Call<CoreResponse<AcOpenAccountInfoBean.BasicUserInfo>> basicInfo(@Body AcOpenAccountInfoBean.Request request);

    @POST("api/open-sdk/v1/logout")
    Call<CoreResponse<String>> logout(@Body AcOpenLogoutRequestBody request);

    /** The tokens a sign-out invalidates. */
    class AcOpenLogoutRequestBody extends com.platform.usercenter.account.sdk.open.apis.bean.AcOpenBaseBizkRequestBean<AcOpenLogoutRequestBody> {
        private final String accessToken;
        private final String secondaryToken;

        public AcOpenLogoutRequestBody(String accessToken, String secondaryToken) {
            this.accessToken = accessToken;
            this.secondaryToken = secondaryToken;
            sign(this);
        }
    }
}
