/*
 * Holds the current translated display strings as one LocalStringResponse, shared through a lazily
 * created singleton. On creation it loads the copy saved for the current country code.
 * requestLocalStrings fetches fresh translations, rebuilds the object by matching field defaults
 * against origin strings, swaps it in and saves it; a failed request falls back to the saved copy.
 */
package com.ixlalor.mall.sdk.util

import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.network.RetrofitManager
import com.heytap.store.platform.tools.LogUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.ixlalor.app.service.response.LocalStringResponse
import com.ixlalor.mall.sdk.network.response.LocalResponse
import com.ixlalor.mall.sdk.service.LocalStringService
import com.ixlalor.store.datastore.EasyDataStore

class LocalStringUtil{
    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls to getInstance share one instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocalStringUtil() }
        fun getInstance(): LocalStringUtil = resolveInstance()
        private fun resolveInstance(): LocalStringUtil = lazyInstance.value

    }
    var localStringResponse = LocalStringResponse()
        private set
    init {
        loadFromStore()?.let {
            localStringResponse = it
        }
    }

    /**
     * 这个主要是用于读取持久化的多语言对照表。
     */
    private fun loadFromStore(): LocalStringResponse? {
        val countryCode = RegionHelper.getInstance().getCountryCode()
        return EasyDataStore.getObjectData("local_string_$countryCode", LocalStringResponse::class.java)
    }

    private fun updateLocalStrings(listLocalString: List<LocalResponse>?) {
        if (listLocalString == null) return
        doAsync {
            val localStringResponse = LocalStringResponse()
            // Starting from a fresh object means every field holds its default text, so matching
            // is always against defaults, never against an earlier translation.
            val declaredFields = localStringResponse.javaClass.declaredFields
            declaredFields.forEach { itF ->
                itF.isAccessible = true
                // A field that cannot be read or set is skipped on its own, so the remaining
                // fields are still translated.
                try {
                    for (localResponse in listLocalString) {
                        // For example, a field holding "Cart" and an entry with origin "Cart" and
                        // translation "Carrito" ends as "Carrito". With a null translation it
                        // stays "Cart", and fields with no matching origin keep their default.
                        if (itF[localStringResponse] == localResponse.originString) {
                            //服务器没有返回翻译时保留原值
                            if (localResponse.translateString == null) break
                            itF[localStringResponse] = localResponse.translateString
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The shared object is replaced only after every field has been processed. It is then
            // saved under the key built from the country code read at this point.
            this@LocalStringUtil.localStringResponse = localStringResponse
            LogUtils.e("MainViewModel currentLocalString=${this@LocalStringUtil.localStringResponse} ")
            // 把本地对象缓存起来
            val countryCode = RegionHelper.getInstance().getCountryCode()
            EasyDataStore.putObjectData("local_string_$countryCode", localStringResponse)
        }

    }


    private fun onLocalStringsLoaded(response: HttpMallResponse<List<LocalResponse>>) {
        updateLocalStrings(response.data)
    }

    private fun onLoadError(e: Throwable) {
        loadFromStore()?.let {
            localStringResponse = it
        }
    }
    fun requestLocalStrings(): Observable<HttpMallResponse<List<LocalResponse>>> {
        return RetrofitManager.getApiService(LocalStringService::class.java)
            .getLocalString()
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessorWithoutToast())
            .doOnNext {
                // The update runs inside doAsync, so a subscriber's onNext may still see the
                // previous strings.
                onLocalStringsLoaded(it)
            }
            .doOnError {
                // The error still reaches the subscriber; only the shared strings are reset from
                // the saved copy.
                onLoadError(it)
            }
    }
}
