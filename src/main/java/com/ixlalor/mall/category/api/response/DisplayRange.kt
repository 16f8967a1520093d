/*
 * Holds a price display range and writes it to a Parcel in field order. The range has two optional
 * amounts plus currency and store-view strings. DisplayRangeCreator reads the fields back in that
 * same order.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Description:价格标签-里面存商品显示的价格标识
 */
data class DisplayRange(
    @SerializedName(value = "storeViewCode")
    private val storeViewCode: String?,
    @SerializedName(value = "lowerAmount")
    private val lowerAmount: Int?,
    @SerializedName(value = "currencySymbol")
    private val currencySymbol: String?,
    @SerializedName(value = "currencyId")
    private val currencyId: String?,
    @SerializedName(value = "highAmount")
    private val highAmount: Int?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
         parcel.writeString(storeViewCode)
         // Nullable Int amounts use a flag: a lone 0 means null, and 1 is followed by the value.
         // So a lowerAmount of 0 is written as 1, 0 and stays distinct from null.
         if (lowerAmount == null) parcel.writeInt(0) else {
             parcel.writeInt(1)
             parcel.writeInt(lowerAmount)
         }
         parcel.writeString(currencySymbol)
         parcel.writeString(currencyId)
         if (highAmount == null) parcel.writeInt(0) else {
             parcel.writeInt(1)
             parcel.writeInt(highAmount)
         }
     }

     companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<DisplayRange> =
             DisplayRangeCreator()
     }

    class DisplayRangeCreator : Parcelable.Creator<DisplayRange> {
        override fun createFromParcel(parcel: Parcel): DisplayRange {
            // Arguments are evaluated left to right, so each flag read is immediately followed by
            // its value read, only when the flag is not 0. This matches the write order and keeps
            // the string reads aligned.
            return DisplayRange(
                parcel.readString(),if (parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),parcel.readString(),if (parcel.readInt()==0)null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DisplayRange?> = arrayOfNulls(size)
    }
}
