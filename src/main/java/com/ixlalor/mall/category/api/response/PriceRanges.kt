/*
 * Holds one price range band: lower and upper amounts, currency, store view and a description. It
 * parcels these in declaration order, and PriceRangesCreator reads the fields back in that order.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Description:商品价钱区域的标签-里面存有价钱区域的价钱起始标签
 */
data class PriceRanges(
    @SerializedName(value = "lowerAmount")
    private val lowerAmount: Int? = 0,
    @SerializedName(value = "highAmount")
    private val highAmount: Int? = 0,
    @SerializedName(value = "currencyId")
    private val currencyId: String? = "",
    @SerializedName(value = "currencySymbol")
    private val currencySymbol: String? = "",
    @SerializedName(value = "storeViewCode")
    private val storeViewCode: String? = "",
    @SerializedName(value = "priceDesc")
    private val priceDesc: String? = ""
): Parcelable {
     override fun describeContents(): Int = 0

     override fun writeToParcel(parcel: Parcel, flags: Int) {
         // Both amounts use a flag layout: null is a lone 0, and a value such as 199 is written as
         // 1 then 199. The constructor defaults the amounts to 0, so null appears only when given
         // explicitly, for example from parsed JSON.
         if (lowerAmount == null) parcel.writeInt(0) else {
             parcel.writeInt(1)
             parcel.writeInt(lowerAmount)
         }
         if (highAmount == null) parcel.writeInt(0) else {
             parcel.writeInt(1)
             parcel.writeInt(highAmount)
         }
         parcel.writeString(currencyId)
         parcel.writeString(currencySymbol)
         parcel.writeString(storeViewCode)
         parcel.writeString(priceDesc)
     }

     companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<PriceRanges> =
             PriceRangesCreator()
     }

    class PriceRangesCreator : Parcelable.Creator<PriceRanges> {
        override fun createFromParcel(parcel: Parcel): PriceRanges {
            // Each amount reads its flag first and reads its value only when the flag is not 0.
            // This keeps the four string reads that follow at the right position.
            return PriceRanges(
                if (parcel.readInt()==0) null else parcel.readInt(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),parcel.readString(),
                parcel.readString(),parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PriceRanges?> = arrayOfNulls(size)
    }
}
