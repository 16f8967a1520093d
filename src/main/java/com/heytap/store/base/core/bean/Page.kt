/*
 * Paging metadata from a mall reply, parsed by Gson and passed as a Parcelable. writeToParcel
 * writes the six ints in constructor order, and createFromParcel reads them back by position.
 * Reordering either side, or the constructor parameters, swaps values without any error.
 */
package com.heytap.store.base.core.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("totalRecord") val totalRecord: Int,
    @SerializedName("totalPage") val totalPage: Int,
    @SerializedName("startRec") val startRec: Int,
    @SerializedName("endRec") val endRec: Int,
    @SerializedName("currentPage") val currentPage: Int,
    @SerializedName("pageSize") val pageSize: Int
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalRecord)
        parcel.writeInt(totalPage)
        parcel.writeInt(startRec)
        parcel.writeInt(endRec)
        parcel.writeInt(currentPage)
        parcel.writeInt(pageSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel): Page {
            // Arguments are evaluated left to right, so the first readInt fills totalRecord and
            // the sixth fills pageSize.
            return Page(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }
}
