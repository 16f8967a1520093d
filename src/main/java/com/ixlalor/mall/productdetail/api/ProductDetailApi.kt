package com.ixlalor.mall.productdetail.api

import com.heytap.store.base.core.bean.HttpMallResponse
import com.ixlalor.mall.store.api.StoreService
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The product page's request, posted to the store's router path like the store home's
 * (operation in "method", request in "biz_content").
 */
interface ProductDetailApi {
    @Multipart
    @POST(StoreService.API_ROUTER)
    fun getProductDetail(
        @Part("method") method: RequestBody = PRODUCT_DETAIL.toRequestBody(),
        @Part("biz_content") bizContent: RequestBody
    ): Observable<HttpMallResponse<ProductDetailResponse>>

    companion object {
        const val PRODUCT_DETAIL = "mallapp.product.detail.fetch"
    }
}
