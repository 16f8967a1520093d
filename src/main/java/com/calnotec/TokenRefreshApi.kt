package com.calnotec

import com.platform.account.net.netrequest.annotation.NoDynamicHost
import com.platform.account.net.netrequest.uc.CoreResponse
import com.platform.usercenter.account.ams.apis.beans.AcRefreshTokenResponse
import com.platform.usercenter.account.ams.apis.beans.RefreshTokenRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Token刷新API接口
 * 使用Retrofit2实现HTTP请求
 */
interface TokenRefreshApi {
    
    /**
     * 刷新Token
     * 
     * @param headerMap 请求头参数
     * @param request 刷新Token请求体
     * @return 刷新Token响应
     */
    @POST("api/token/refresh")
    @NoDynamicHost
    fun tokenRefresh(
        @HeaderMap headerMap: Map<String, String>,
        @Body request: RefreshTokenRequest
    ): Call<CoreResponse<AcRefreshTokenResponse>>
    
}
