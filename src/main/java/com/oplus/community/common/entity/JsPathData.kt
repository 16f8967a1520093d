/*
 * Holds a route path string and an optional list of JsIntentExtra, filled by Gson from the "path"
 * and "bundle" keys. It parcels the path first, then the list, using the same flag, count and
 * entries layout as JsIntentData. Both classes therefore decode their extras the same way through
 * JsIntentExtra.CREATOR.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 页面跳转路由传输对象
 */
data class JsPathData(
    @SerializedName("path")
    val path: String?,
    @SerializedName("bundle")
    val bundle: List<JsIntentExtra>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<JsPathData> {
        override fun createFromParcel(parcel: Parcel): JsPathData {
            return JsPathData(parcel)
        }

        override fun newArray(size: Int): Array<JsPathData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * After the path, a 0 flag yields a null list. Otherwise the next int sets how many
     * JsIntentExtra entries are decoded, in written order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            arrayListOf<JsIntentExtra>().apply {
                repeat(parcel.readInt()) {
                    add(JsIntentExtra.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        // For example, a bundle of two extras writes 1, then 2, then each extra's three strings; a
        // null bundle writes just 0.
        if (bundle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt((bundle.size))
            bundle.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
