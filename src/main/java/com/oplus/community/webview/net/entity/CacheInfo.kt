/*
 * Describes one cached H5 resource: the host and path it serves, its expected SHA-256 and its
 * download link. Gson reads it from JSON by the serialized names, and it can be passed between
 * Android components as a Parcelable.
 */
package com.oplus.community.webview.net.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CacheInfo(
    @SerializedName("url") val hostWithPath: String,
    @SerializedName("sha256") val sha256: String,
    @SerializedName("downloadLink") val downloadLink: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hostWithPath)
        dest.writeString(sha256)
        dest.writeString(downloadLink)
    }

    override fun toString(): String {
        return "CacheInfo(hostWithPath=$hostWithPath, sha256=$sha256, downloadLink=$downloadLink)"
    }

    companion object CREATOR : Parcelable.Creator<CacheInfo> {
        /**
         * Reads the three strings in the same order writeToParcel wrote them, and a null string in
         * the parcel throws on !!.
         */
        override fun createFromParcel(parcel: Parcel): CacheInfo {
            return CacheInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CacheInfo?> {
            return arrayOfNulls(size)
        }
    }
}
