package com.calnotec;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeRequest;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeResponse;
import com.platform.usercenter.common.net.newnet.data.AcIdSdkNetResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit interface for the upgrade-check endpoint; the app id and key go in request headers, and
 * the annotation marks the call for version "v1" encryption. The response wraps an
 * AcCheckUpgradeResponse in the SDK's network response type.
 */
public interface UpgradeApi {
    /**
     * 检查是否需要升级
     * @param body 请求参数
     */
    @AcNeedEncrypt(version = "v1")
    @POST("uc/v1/verification/check-upgrade")
    Call<AcIdSdkNetResponse<AcCheckUpgradeResponse, Object>> checkUpgrade(
            @Header("X-Biz-AppId") String appId,
            @Header("X-Biz-AppKey") String appKey,
            @Body AcCheckUpgradeRequest body);
}
