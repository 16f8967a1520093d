/*
 * Holds the parts for starting an intent: package, action, class name, category and an optional
 * list of JsIntentExtra. Gson fills them from the JSON keys shown. Parceling writes three strings,
 * then a presence flag for the list, then its size and each extra, and finally category. The
 * Parcel constructor must consume exactly that sequence, because Parcel data carries no field
 * names.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 启动intent的传输对象
 */
data class JsIntentData(
    @SerializedName("pkgName")
    val pkgName: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("className")
    val className: String?,
    @SerializedName("bundle")
    val bundle: List<JsIntentExtra>?,
    @SerializedName("category")
    val category: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<JsIntentData> {
        override fun createFromParcel(parcel: Parcel): JsIntentData {
            return JsIntentData(parcel)
        }

        override fun newArray(size: Int): Array<JsIntentData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order as writeToParcel. A leading 0 restores a null list; otherwise the
     * next int gives the count, so an empty list comes back empty rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            arrayListOf<JsIntentExtra>().apply {
                repeat(parcel.readInt()) {
                    add(JsIntentExtra.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pkgName)
        parcel.writeString(action)
        parcel.writeString(className)
        // The flag lets the reader tell null from empty. Null writes 0, an empty list writes 1
        // then 0, and three extras write 1, 3 and then each extra's fields.
        if (bundle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt((bundle.size))
            bundle.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }
}
