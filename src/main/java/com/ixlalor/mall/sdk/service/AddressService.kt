/*
 * Declares Retrofit endpoints for address work: adding an address, fetching country and language
 * regions, looking up a pin code, and fetching the URL used to add a new address. Each call posts
 * a multipart form built from the caller's part map. Each path is a companion constant appended to
 * "api/rest". Each call emits its result wrapped in HttpMallResponse.
 */
package com.ixlalor.mall.sdk.service

import com.heytap.store.base.core.bean.AddressResponse
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.bean.RegionResponse
import com.dalreren.perftest.AddressUrlResponse
import io.reactivex.Observable
import com.ixlalor.mall.store.api.response.PinCodeResponse
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

/**
 * 地址接口
 */
interface AddressService {
    @Multipart
    @POST("api/rest$ADDRESS_ADD")
    fun addAddress(@PartMap param: Map<String, @JvmSuppressWildcards RequestBody>): Observable<HttpMallResponse<AddressResponse>>

    @Multipart
    @POST("api/rest$COUNTRY_LANGUAGE")
    fun getCountryLanguage(@PartMap param: Map<String, @JvmSuppressWildcards RequestBody>): Observable<HttpMallResponse<List<RegionResponse>>>

    @Multipart
    @POST("api/rest$PIN_CODE_QUERY")
    fun queryPinCode(@PartMap param: Map<String, @JvmSuppressWildcards RequestBody>): Observable<HttpMallResponse<PinCodeResponse>>

    // 获取添加新地址url
    @Multipart
    @POST("api/rest$LOGISTICS_ADDRESS_URL")
    fun getAddAddressUrl(@PartMap param: Map<String, @JvmSuppressWildcards RequestBody>): Observable<HttpMallResponse<AddressUrlResponse>>

    /**
     * Each constant is appended to "api/rest", so ADDRESS_ADD yields
     * "api/rest/mallapp/user/address/add", resolved against the Retrofit base URL.
     */
    companion object {
        const val ADDRESS_ADD = "/mallapp/user/address/add"
        const val COUNTRY_LANGUAGE = "/mallapp/commmon/country/language"
        const val PIN_CODE_QUERY = "/mallapp/user/pincode/fetch"

        const val LOGISTICS_ADDRESS_URL = "/mall/trade/user/address/fetch"

    }
}
