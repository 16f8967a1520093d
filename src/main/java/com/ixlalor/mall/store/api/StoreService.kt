/*
 * Declares Retrofit calls that each POST a multipart form to the same router path, api/router.
 * Each call picks its backend operation by a "method" part and carries its request data in a
 * "biz_content" part. Each returns an RxJava Observable of HttpMallResponse wrapping a typed
 * payload. Most calls give the method part a default of their own operation name, so callers pass
 * only biz_content. The last three have no default, so the caller must build the method part, for
 * example from the companion constants.
 */
package com.ixlalor.mall.store.api

import com.heytap.store.base.core.bean.HttpMallResponse
import com.dalreren.perftest.AddressUrlResponse
import io.reactivex.Observable
import com.dalreren.perftest.LimitTimePromoResponse
import com.ixlalor.mall.store.api.response.AccessoryFilterResponse
import com.ixlalor.mall.store.api.response.CouponDetailResponse
import com.ixlalor.mall.store.api.response.ModuleResponse
import com.ixlalor.mall.store.api.response.StoreCategoryResponse
import com.ixlalor.mall.store.api.response.StoreCommonModuleResponse
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface StoreService {
    @Multipart
    @POST(API_ROUTER)
    fun getStoreCommonModule(
        @Part("method") method: RequestBody = "mallapp.common.module.fetch".toRequestBody(),
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<StoreCommonModuleResponse>>

    @Multipart
    @POST(API_ROUTER)
    fun getStoreModule(
        @Part("method") method: RequestBody = "mallapp.store.module.fetch".toRequestBody(),
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<List<ModuleResponse>>>

    @Multipart
    @POST(API_ROUTER)
    fun getStoreCategory(
        @Part("method") method: RequestBody = "mallapp.store.category.fetch".toRequestBody(),
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<List<StoreCategoryResponse>>>

    @Multipart
    @POST(API_ROUTER)
    fun filterAccessory(
        @Part("method") method: RequestBody = "mallapp.store.category.goods.fetch".toRequestBody(),
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<List<ModuleResponse>>>

    /**
     * The payload type is Any?, so callers read only the wrapper's fields rather than a typed
     * body.
     */
    @Multipart
    @POST(API_ROUTER)
    fun getCoupon(
        @Part("method") method: RequestBody = "mallapp.store.coupon.activity.receive".toRequestBody(),
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<Any?>>

    /**
     * The default method string here equals STORE_COUPON_DETAIL.
     */
    @Multipart
    @POST(API_ROUTER)
    fun queryCouponDetail(
        @Part("method") method: RequestBody = "mallapp.store.coupon.activity.query".toRequestBody(),
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<List<CouponDetailResponse>>>

    @Multipart
    @POST(API_ROUTER)
    fun getLimitTimePromo(
        @Part("method") method: RequestBody = "mallapp.store.limit.time.promo".toRequestBody(),
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<LimitTimePromoResponse>>

    /**
     * Takes its default from a companion constant, so changing STORE_ACCESSORY_FILTER_OPTION
     * changes what this call sends.
     */
    @Multipart
    @POST(API_ROUTER)
    fun getAccessoryFilterOption(
        @Part("method") method: RequestBody = STORE_ACCESSORY_FILTER_OPTION.toRequestBody(),
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<List<AccessoryFilterResponse>>>

    @Multipart
    @POST(API_ROUTER)
    fun getAddAddressUrl(
        @Part("method") method: RequestBody = LOGISTICS_ADDRESS_URL.toRequestBody(),
        @Part("biz_content") bizContent: RequestBody
    ): Observable<HttpMallResponse<AddressUrlResponse>>

    /**
     * Has no default method, so callers build one, for example
     * DISCOVER_LAST_TIME_METHOD.toRequestBody(); the payload is a Long.
     */
    @Multipart
    @POST(API_ROUTER)
    fun getDiscoverCurrentTime(
        @Part("method") method: RequestBody,
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<Long>>

    /**
     * The caller supplies the method part, for example from STORE_H5_DOMAIN_WHITELIST; the payload
     * is a list of strings.
     */
    @Multipart
    @POST(API_ROUTER)
    fun getH5DomainWhiteList(
        @Part("method") method: RequestBody,
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<List<String>>>

    /**
     * The caller supplies the method part, for example from STORE_CART_PRODUCT_NUM; the payload is
     * an Int.
     */
    @Multipart
    @POST(API_ROUTER)
    fun getCartProductNum(
        @Part("method") method: RequestBody,
        @Part("biz_content") bizContent: RequestBody
    ):  Observable<HttpMallResponse<Int>>

    /**
     * These are const compile-time constants, which is what lets API_ROUTER and the others appear
     * inside annotations and default arguments above.
     */
    companion object {
        const val API_ROUTER = "api/router"
        const val STORE_ACCESSORY_FILTER_OPTION = "mallapp.store.filter.group.fetch"
        const val STORE_COUPON_DETAIL = "mallapp.store.coupon.activity.query"
        const val LOGISTICS_ADDRESS_URL = "mall.trade.user.address.fetch"
        const val DISCOVER_LAST_TIME_METHOD = "mallapp.discover.time.fetch"
        const val STORE_H5_DOMAIN_WHITELIST = "mallapp.store.h5.domain.whitelist"
        const val STORE_CART_PRODUCT_NUM = "mallapp.cart.item.num"
    }
}
