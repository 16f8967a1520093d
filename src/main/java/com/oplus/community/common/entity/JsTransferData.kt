/*
 * Holds a media payload that Gson fills from the JSON keys videoUrl, imgurl, type and tips. It
 * uses type to choose which URL to hand back, and it is passed between Android components as a
 * Parcelable whose write and read order must match.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class JsTransferData(
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("imgurl")
    private val imageUrl: String?,
    @SerializedName("type")
    private val type: String?,
    @SerializedName("tips")
    val tips: String?
) : Parcelable {

    /**
     * Matches without regard to case, so "BASE64" also counts, and a null type gives false.
     */
    fun isBase64(): Boolean = "base64".equals(type, true)

    fun isVideoLink(): Boolean = "videoLink".equals(type, true)

    /**
     * Matching here is exact: "base64" gives imageUrl, "videoLink" gives videoUrl, and any other
     * or null type falls back to imageUrl.
     */
    fun getMediaUrl(): String? {
        return when {
            type == "base64" -> imageUrl
            type == "videoLink" -> videoUrl
            else -> imageUrl
        }
    }

    companion object CREATOR : Parcelable.Creator<JsTransferData> {
        override fun createFromParcel(parcel: Parcel): JsTransferData {
            // Reads four strings in the order writeToParcel writes them, which is also the
            // constructor's parameter order; reordering either side swaps fields.
            return JsTransferData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JsTransferData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeString(imageUrl)
        dest.writeString(type)
        dest.writeString(tips)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsTransferData) return false

        if (videoUrl != other.videoUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (type != other.type) return false

        return tips == other.tips
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null value yields 0, so any field may be null here.
        var result = videoUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + tips.hashCode()
        return result
    }

    override fun toString(): String {
        return "JsTransferData(videoUrl=$videoUrl, imageUrl=$imageUrl, type=$type, tips=$tips)"
    }
}
