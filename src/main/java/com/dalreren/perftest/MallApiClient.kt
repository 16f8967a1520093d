package com.dalreren.perftest

import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.base.core.rx.RxHelper
import com.heytap.store.platform.network.RetrofitManager
import com.ixlalor.mall.store.api.StoreService
import com.ixlalor.mall.store.api.response.CouponDetailResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The store home modules' own requests (a limited-time sale's promotion, a coupon's details and its
 * claim), through the store's Retrofit service. Each request runs on the io scheduler; callers pick
 * the thread they observe on.
 */
class MallApiClient {

    private val service: StoreService
        get() = RetrofitManager.getApiService(StoreService::class.java)

    fun queryLimitTimePromo(activityCode: String): Observable<LimitTimePromoResponse> {
        return service.getLimitTimePromo(bizContent = ApiParamsBuilder.createRequestBody("activityCode" to activityCode))
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .compose(RxHelper.dataProcessor())
    }

    fun queryCouponDetail(activityCode: String): Observable<List<CouponDetailResponse>> {
        return service.queryCouponDetail(bizContent = ApiParamsBuilder.createRequestBody("activityCodes" to listOf(activityCode)))
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .compose(RxHelper.dataListProcessor())
    }

    /** The claim's answer is handed on as it is: the caller shows the coupon as claimed. */
    fun claimCoupon(activityCode: String): Observable<HttpMallResponse<Any?>> {
        return service.getCoupon(bizContent = ApiParamsBuilder.createRequestBody("activityCode" to activityCode))
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
    }
}
