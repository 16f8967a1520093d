/*
 * Carries the metadata of one transcoded media variant, mapped from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. Six of the eight
 * fields are private, so outside code reads only transType and url. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. equals and hashCode give
 * value semantics over all eight fields.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TranscodeInfo(
    @SerializedName("transType")
    val transType: String,
    @SerializedName("duration")
    private val duration: Int,
    @SerializedName("height")
    private val height: Int,
    @SerializedName("width")
    private val width: Int,
    @SerializedName("fileFormat")
    private val fileFormat: String?,
    @SerializedName("fileSize")
    private val fileSize: Int,
    @SerializedName("bitrate")
    private val bitrate: Int,
    @SerializedName("url")
    val url: String?
) : Parcelable {

    /**
     * Compares every field, the private ones included, so two instances from separate parses or
     * parcels are equal when all values match. Nullable fileFormat and url count as equal when
     * both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranscodeInfo) return false

        if (transType != other.transType) return false
        if (duration != other.duration) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (fileFormat != other.fileFormat) return false
        if (fileSize != other.fileSize) return false
        if (bitrate != other.bitrate) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Combines the fields in the same order equals checks them, using the usual 31 multiplier. A
     * null fileFormat or url contributes 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = transType.hashCode()
        result = 31 * result + duration
        result = 31 * result + height
        result = 31 * result + width
        result = 31 * result + (fileFormat?.hashCode() ?: 0)
        result = 31 * result + fileSize
        result = 31 * result + bitrate
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TranscodeInfo(transType=$transType, duration=$duration, height=$height, " +
            "width=$width, fileFormat=$fileFormat, fileSize=$fileSize, bitrate=$bitrate, " +
            "url=$url)"
    }

    override fun describeContents() = 0

    /**
     * This order is the parcel layout: three ints, then a string, then two ints and a string.
     * createFromParcel reads in exactly this order, so a field added or moved here must change
     * there too, or values are read from the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transType)
        parcel.writeInt(duration)
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeString(fileFormat)
        parcel.writeInt(fileSize)
        parcel.writeInt(bitrate)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<TranscodeInfo> {
        /**
         * transType is non-null in the constructor, so the !! throws NullPointerException if the
         * parcel holds null at this position.
         */
        override fun createFromParcel(parcel: Parcel): TranscodeInfo {
            return TranscodeInfo(
                transType = parcel.readString()!!,
                duration = parcel.readInt(),
                height = parcel.readInt(),
                width = parcel.readInt(),
                fileFormat = parcel.readString(),
                fileSize = parcel.readInt(),
                bitrate = parcel.readInt(),
                url = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TranscodeInfo?> {
            return arrayOfNulls(size)
        }
    }


}
