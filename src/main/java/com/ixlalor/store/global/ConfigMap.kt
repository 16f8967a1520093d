/*
 * Holds the string settings of one app config entry plus an optional useHermesEngine flag, and
 * parcels them field by field. writeString also carries null, so the strings need no extra
 * handling. The nullable Boolean needs a presence marker instead, so the writer and the creator
 * must agree on that marker-then-value layout and on the field order.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**ConfigMap
 */
data class ConfigMap(
    /**uriWhiteConfig*/
    @SerializedName("uriWhiteConfig") val uriWhiteConfig: String?,
    /**rnPages*/
    @SerializedName("rnPages") val rnPages: String?,
    /**rnComponentNames*/
    @SerializedName("rnComponentNames") val rnComponentNames: String?,

    @SerializedName("useHermesEngine") val useHermesEngine: Boolean?,
    /**detailUrl*/
    @SerializedName("detailUrl") val detailUrl: String?,
    /**payUrl*/
    @SerializedName("payUrl") val payUrl: String?,
    /**tcUrl*/
    @SerializedName("tcUrl") val tcUrl: String?
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uriWhiteConfig)
        parcel.writeString(rnPages)
        parcel.writeString(rnComponentNames)
        // Null is written as a single 0; a value is written as 1 followed by 1 or 0, so true
        // becomes 1,1 and false becomes 1,0.
        if (useHermesEngine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useHermesEngine) 1 else 0)
        }
        parcel.writeString(detailUrl)
        parcel.writeString(payUrl)
        parcel.writeString(tcUrl)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ConfigMap> = ConfigMapCreator()
    }

    class ConfigMapCreator : Parcelable.Creator<ConfigMap> {
        override fun createFromParcel(parcel: Parcel): ConfigMap {
            return ConfigMap(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConfigMap?> = arrayOfNulls(size)
    }
}
