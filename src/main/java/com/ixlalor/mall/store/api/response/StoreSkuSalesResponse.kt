/*
 * Holds one SKU sale entry parsed by Gson and carries it between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step, since every value is
 * written and read in one fixed order. Strings are written directly. The nullable Int, the
 * nullable Long and the list each get an int flag of 1 or 0 first, followed by the value only when
 * it is present.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StoreSkuSalesResponse(
    @SerializedName("productCode")
    val productCode: String?,
    @SerializedName("productDetailUrl")
    val productDetailUrl: String?,
    @SerializedName("skuCode")
    private val skuCode: String?,
    @SerializedName("skuName")
    val skuName: String?,
    @SerializedName("skuImageUrl")
    val skuImageUrl: String?,
    @SerializedName("originPrice")
    val originPrice: String?,
    @SerializedName("originPriceSymbol")
    val originPriceSymbol: String?,
    @SerializedName("nowPrice")
    val nowPrice: String?,
    @SerializedName("nowPriceSymbol")
    val nowPriceSymbol: String?,
    @SerializedName("nowPriceTag")
    val nowPriceTag: String?,
    @SerializedName("discountRateTag")
    private val discountRateTag: String?,
    @SerializedName("discountRate")
    private val discountRate: Int?,
    @SerializedName("publishTime")
    private val publishTime: Long?,
    @SerializedName("colorStyleImgs")
    private val colorStyleImgs: List<ModuleProductColorStyleResponse>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change here needs the mirrored change in createFromParcel, or every later value is read
     * from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productDetailUrl)
        parcel.writeString(skuCode)
        parcel.writeString(skuName)
        parcel.writeString(skuImageUrl)
        parcel.writeString(originPrice)
        parcel.writeString(originPriceSymbol)
        parcel.writeString(nowPrice)
        parcel.writeString(nowPriceSymbol)
        parcel.writeString(nowPriceTag)
        parcel.writeString(discountRateTag)
        // A nullable Int takes two ints when present and one when absent: 15 is written as 1, 15,
        // and null as 0. let returns the Unit from writeInt, never null, so run handles only the
        // null case.
        discountRate?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // The flag is always an int, while the value is a long, so the reader must call readInt
        // and then readLong, in that order.
        publishTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // The list layout is flag 1, then the size, then each item's own fields with no class
        // name. A null list is just 0, and an empty list is 1, 0.
        colorStyleImgs?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<StoreSkuSalesResponse> {
        override fun createFromParcel(parcel: Parcel): StoreSkuSalesResponse {
            val productCode = parcel.readString()
            val productDetailUrl = parcel.readString()
            val skuCode = parcel.readString()
            val skuName = parcel.readString()
            val skuImageUrl = parcel.readString()
            val originPrice = parcel.readString()
            val originPriceSymbol = parcel.readString()
            val nowPrice = parcel.readString()
            val nowPriceSymbol = parcel.readString()
            val nowPriceTag = parcel.readString()
            val discountRateTag = parcel.readString()
            // A flag of 0 means no value follows, and the property stays null.
            val discountRate = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val publishTime = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            // Stays null when the flag is 0. Otherwise the element CREATOR parses size items in
            // turn, so the size read here must match the count that was written.
            var colorStyleImgs: ArrayList<ModuleProductColorStyleResponse>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                colorStyleImgs = arrayListOf()
                for (i in 0 until size) {
                    colorStyleImgs.add(ModuleProductColorStyleResponse.CREATOR.createFromParcel(parcel))
                }
            }
            // Positional arguments, in the constructor's parameter order.
            return StoreSkuSalesResponse(
                productCode,
                productDetailUrl,
                skuCode,
                skuName,
                skuImageUrl,
                originPrice,
                originPriceSymbol,
                nowPrice,
                nowPriceSymbol,
                nowPriceTag,
                discountRateTag,
                discountRate,
                publishTime,
                colorStyleImgs
            )
        }

        override fun newArray(size: Int): Array<StoreSkuSalesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
