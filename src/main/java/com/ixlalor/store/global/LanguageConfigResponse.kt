/*
 * Carries a Gson-mapped flag and a map of keys to LanguageContentResponse entries across an
 * Android Parcel. writeToParcel and the Parcel constructor must mirror each other: each nullable
 * field starts with an int presence marker, and each map entry is its key string followed by the
 * entry's own parcel data, read back through LanguageContentResponse.CREATOR.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LanguageConfigResponse(
    @SerializedName("assable") private val assable: Boolean?,
    @SerializedName("data") private val data: Map<String, LanguageContentResponse>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
            LinkedHashMap<String, LanguageContentResponse>(count).apply {
                repeat(count) {
                    put(parcel.readString()!!, LanguageContentResponse.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (assable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present true is written as 1 then 1, false as 1 then 0, and null as a single 0.
            parcel.writeInt(if (assable) 1 else 0)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach { (k, v) ->
                parcel.writeString(k)
                v.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanguageConfigResponse> {
        override fun createFromParcel(parcel: Parcel): LanguageConfigResponse {
            return LanguageConfigResponse(parcel)
        }

        override fun newArray(size: Int): Array<LanguageConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

}
