/*
 * Holds a device name/value pair with an optional list of Brand entries, filled by Gson and
 * parceled. The list uses a presence marker so that a null list stays distinct from an empty one
 * after the round trip. Each brand is written and read inline through Brand's own parcel methods.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Device Response
 *
 *
 */
data class DeviceResponse(
    /**
     * name
     */
    @SerializedName("name") var name: String? = "",
    /**
     * value
     */
    @SerializedName("value") var value: String? = "",
    /**
     * brand List
     */
    @SerializedName("brandList") var brandList: ArrayList<Brand>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        // Layout is 0 for a null list; otherwise 1, the size, then each brand, so two brands give
        // 1, 2, then two name/value string pairs.
        if (brandList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(brandList!!.size)
            brandList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceResponse> = DeviceResponseCreator()
    }

    class DeviceResponseCreator : Parcelable.Creator<DeviceResponse> {
        override fun createFromParcel(parcel: Parcel) = DeviceResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // Size is read only after a non-zero marker; an empty list reads size 0 and no
                    // brands.
                    val size = parcel.readInt()
                    val arrayList = ArrayList<Brand>(size)
                    for (i in 0 until size) {
                        arrayList.add(Brand.CREATOR.createFromParcel(parcel))
                    }
                    arrayList
                }
        )

        override fun newArray(size: Int): Array<DeviceResponse?> = arrayOfNulls(size)
    }
}
