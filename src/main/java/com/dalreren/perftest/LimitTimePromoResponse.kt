package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse
import com.ixlalor.mall.store.api.response.StoreProductSaleResponse
import com.ixlalor.mall.store.api.response.StoreSkuSalesResponse

/**
 * A limited-time promotion of the store home (its activity, times and the products on sale), as
 * the store's promotion query answers it; the limited-time module copies it onto its module.
 */
data class LimitTimePromoResponse(
    @SerializedName("activityCode")
    val activityCode: String? = null,
    @SerializedName("activityType")
    val activityType: Int? = null,
    @SerializedName("activityStartTime")
    val activityStartTime: Long = 0L,
    @SerializedName("activityEndTime")
    val activityEndTime: Long = 0L,
    @SerializedName("storeProductSalesList")
    val storeProductSales: List<StoreProductSaleResponse>? = null,
    @SerializedName("storeSkuSalesList")
    val storeSkuSalesList: List<StoreSkuSalesResponse>? = null,
    @SerializedName("mallModuleAction")
    val mallModuleAction: ActionResponse? = null
)
