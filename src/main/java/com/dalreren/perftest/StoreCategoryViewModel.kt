package com.dalreren.perftest

import android.content.Context
import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.base.core.rx.RxHelper
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.network.RetrofitManager
import com.ixlalor.mall.store.api.StoreService
import com.ixlalor.mall.store.api.response.ModuleResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * One category page of the store home: the modules (banners, product cards, coupons...) it shows.
 */
class StoreCategoryViewModel : BaseViewModel() {

    /** The modules of [categoryId], in the order the server lists them; none becomes an empty list. */
    fun loadStoreModules(context: Context, categoryId: String): Observable<List<ModuleResponse>> {
        return RetrofitManager.getApiService(StoreService::class.java)
            .getStoreModule(bizContent = ApiParamsBuilder.createRequestBody("categoryId" to categoryId))
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .compose(RxHelper.dataListProcessor())
    }
}
