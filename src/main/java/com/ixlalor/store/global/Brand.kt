/*
 * Holds a brand name/value pair filled by Gson and parceled as two nullable strings, written and
 * read in name-then-value order.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Brand
 *
 *
 */
data class Brand(
        @SerializedName("name") var name: String? = "",
        @SerializedName("value") var value: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Brand> = BrandCreator()
    }

    /**
     * DeviceResponse uses this to read each brand of its list in place from the shared parcel.
     */
    class BrandCreator : Parcelable.Creator<Brand> {
        override fun createFromParcel(parcel: Parcel) = Brand(
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<Brand?> = arrayOfNulls(size)
    }
}
