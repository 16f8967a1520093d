/*
 * Exposes the store's API calls as chains for a caller to subscribe to. Each fetch gets
 * StoreService from RetrofitManager and passes request parameters built by RegionHolder. It then
 * applies subscribeOn(uvb.b()) and returns the chain without subscribing to it. Most methods map
 * the response wrapper down to its data field, so subscribers receive only the payload.
 * fetchCategories turns missing data into an empty list, and fetchActivityResult returns the whole
 * HttpMallResponse. The view model keeps no state between calls, so the methods can be called in
 * any order.
 */
package com.dalreren.perftest

import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.network.RetrofitManager
import com.ixlalor.mall.store.api.StoreService
import com.ixlalor.mall.store.api.response.CouponDetailResponse
import com.ixlalor.mall.store.api.response.StoreCategoryResponse
import com.ixlalor.mall.store.api.response.StoreCommonModuleResponse

class MallStoreViewModel : BaseViewModel() {

    /**
     * 获取全局模版数据
     */
    fun fetchCommonModule(): yi9<StoreCommonModuleResponse> {
        val response = RetrofitManager.getApiService(StoreService::class.java)
            .getCommonModule(parameters = RegionHolder.createDefaultParameters())
            .subscribeOn(uvb.b())
            .map {
                it.data
            }
        return response
    }

    /**
     * 获取领券的结果，通过activityCode 去请求。
     */
    fun fetchActivityResult(activityCode: String): yi9<HttpMallResponse<Any>> {
        // No map step here, so the caller receives the full HttpMallResponse<Any> envelope and
        // reads the claim result from it.
        val response = RetrofitManager.getApiService(StoreService::class.java)
            .getActivityResult(parameters = RegionHolder.createParameters("activityCode" to activityCode))
            .subscribeOn(uvb.b())
        return response
    }

    /**
     * 获取领券的 payload
     */
    fun fetchPayload(): yi9<PayloadResponse> {
        val response = RetrofitManager.getApiService(StoreService::class.java)
            .getPayload(parameters = RegionHolder.createParameters("countryCode" to RegionHolder.getCurrentCountryCode()))
            .subscribeOn(uvb.b())
            .map {
                it.data
            }
        return response
    }

    /**
     * 获取当前领券活动相关信息
     */
    fun fetchActivityInfo(activityCode: String): yi9<ActivityInfoResponse> {
        val response = RetrofitManager.getApiService(StoreService::class.java)
            .getActivityInfo(parameters = RegionHolder.createParameters("activityCode" to activityCode))
            .subscribeOn(uvb.b())
            .map {
                it.data
            }
        return response
    }

    /**
     * 获取商城分类
     */
    fun fetchCategories(): yi9<List<StoreCategoryResponse>> {
        val response = RetrofitManager.getApiService(StoreService::class.java)
            .getCategories(parameters = RegionHolder.createDefaultParameters())
            .subscribeOn(uvb.b())
            .map {
                // Null data becomes an empty list, so subscribers can iterate the categories
                // without a null check.
                it.data ?: emptyList()
            }
        return response
    }

    /**
     * 获取商城商品优惠券
     */
    fun fetchCoupons(activityCode: String): yi9<List<CouponDetailResponse>> {
        val response = RetrofitManager.getApiService(StoreService::class.java)
            .getCoupons(parameters = RegionHolder
                .createParameters("activityCode" to activityCode))
            .subscribeOn(uvb.b())
            .map {
                it.data
            }
        return response
    }

    companion object
}
