/*
 * Fetches accessory modules and filter options from the store API as RxJava streams, both sent
 * with the same body. Callers set the category id and edit the list from getFilterRequests, then
 * call a fetch method. That method serializes both into the body, subscribes on the IO scheduler
 * and casts the response data to a typed list.
 */
package com.dalreren.perftest

import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.util.json.Gsons
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.network.RetrofitManager
import com.ixlalor.mall.store.api.StoreService
import com.ixlalor.mall.store.api.response.AccessoryFilterRequest
import com.ixlalor.mall.store.api.response.AccessoryFilterResponse
import com.ixlalor.mall.store.api.response.ModuleResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class AccessoryFilterViewModel : BaseViewModel() {

    /**
     * Handed out live by getFilterRequests, so edits callers make reach the next fetch.
     */
    private val filterRequests: ArrayList<AccessoryFilterRequest> = ArrayList()
    private var categoryId: String = ""

    private fun buildFilterBody(): RequestBody {
        // The filter list travels as one JSON string beside the category id.
        return ApiParamsBuilder.createRequestBody(
            Pair("categoryId", categoryId),
            Pair("filterGroupQuery", Gsons.toJson(filterRequests))
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun extractModules(response: HttpMallResponse<*>): List<ModuleResponse> {
        // Unchecked, so a wrong element type fails only when an element is read; null data makes
        // the cast throw inside map.
        return response.data as List<ModuleResponse>
    }

    @Suppress("UNCHECKED_CAST")
    private fun extractAccessories(response: HttpMallResponse<*>): List<AccessoryFilterResponse> {
        return response.data as List<AccessoryFilterResponse>
    }

    fun fetchModules(): Observable<List<ModuleResponse>> {
        // The body is built when this method runs, not on subscription, so list edits made
        // afterwards are not sent.
        return RetrofitManager.getApiService(StoreService::class.java)
            .filterAccessory(bizContent = buildFilterBody())
            .subscribeOn(Schedulers.io())
            .map { response: HttpMallResponse<*> -> extractModules(response) }
    }

    fun fetchAccessoryFilters(): Observable<List<AccessoryFilterResponse>> {
        return RetrofitManager.getApiService(StoreService::class.java)
            .getAccessoryFilterOption(bizContent = buildFilterBody())
            .subscribeOn(Schedulers.io())
            .map { response: HttpMallResponse<*> -> extractAccessories(response) }
    }

    fun getFilterRequests(): ArrayList<AccessoryFilterRequest> = filterRequests

    fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId
    }
}
