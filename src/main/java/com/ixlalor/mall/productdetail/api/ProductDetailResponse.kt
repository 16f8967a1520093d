package com.ixlalor.mall.productdetail.api

import com.google.gson.annotations.SerializedName

/** A product as its page shows it: the fields carry the names of the store home's product cards. */
data class ProductDetailResponse(
    @SerializedName("productCode")
    val productCode: String? = null,
    @SerializedName("productName")
    val productName: String? = null,
    @SerializedName("productMediaUrl")
    val productMediaUrl: String? = null,
    @SerializedName("nowPriceTag")
    val nowPriceTag: String? = null,
    @SerializedName("desc")
    val desc: String? = null
)
