/*
 * Parcelable Gson model of a product entry: name, image, description, price text, and a button's
 * link and label. No field has a default, so keys missing from the JSON stay null, which the
 * nullable types allow.
 */
package com.ixlalor.mall.webview.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ProductEntity(
    @SerializedName("product_name")
    private val productName: String?,
    @SerializedName("img")
    private val img: String?,
    @SerializedName("description")
    private val desc: String?,
    @SerializedName("price_text")
    private val priceText: String?,
    @SerializedName("btn_href")
    private val btnHref: String?,
    @SerializedName("btn_text")
    private val btnText: String?
) : Parcelable
