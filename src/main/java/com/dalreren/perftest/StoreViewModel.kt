package com.dalreren.perftest

import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.base.core.rx.RxHelper
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.network.RetrofitManager
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.mall.store.api.StoreService
import com.ixlalor.mall.store.api.response.StoreCategoryResponse
import com.ixlalor.mall.store.api.response.StoreCommonModuleResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The store home's data: its category tabs, the common modules (login boot, start popup) and the
 * user's addresses. Each request runs on the io scheduler; callers pick the thread they observe on.
 */
class StoreViewModel : BaseViewModel() {

    private val service: StoreService
        get() = RetrofitManager.getApiService(StoreService::class.java)

    fun getStoreCategories(): Observable<List<StoreCategoryResponse>> {
        return service.getStoreCategory(bizContent = ApiParamsBuilder.createDefaultRequestBody())
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .compose(RxHelper.dataListProcessor())
    }

    fun getCommonModule(): Observable<StoreCommonModuleResponse> {
        return service.getStoreCommonModule(bizContent = ApiParamsBuilder.createDefaultRequestBody())
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .compose(RxHelper.dataProcessor())
    }

    fun getDefaultAddress(): Observable<AddressUrlResponse> {
        return service.getAddAddressUrl(
            bizContent = ApiParamsBuilder.createRequestBody("countryCode" to RegionHelper.getInstance().getCountryCode())
        )
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .compose(RxHelper.dataProcessor())
    }
}
