/*
 * Describes one transcoded version of a video as Gson reads it from JSON: transType, duration,
 * size, bitrate, dimensions and url. It can also pass through a Parcel. Duration, file size and
 * bitrate are private, so outside code sees them only through toString, equality or a parcelled
 * copy. Equality and the hash cover all eight fields, and the parcel writes and reads them in
 * declaration order.
 */
package com.oplus.community.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @Description 视频转码信息
 */
class TranscodeInfo(
    @SerializedName("transType") val transType: String,
    @SerializedName("duration") private val duration: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("width") val width: Int,
    @SerializedName("fileFormat") val fileFormat: String?,
    @SerializedName("fileSize") private val fileSize: Int,
    @SerializedName("bitrate") private val bitrate: Int,
    @SerializedName("url") val url: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Compares all eight fields, private ones included, so two objects that differ only in bitrate
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranscodeInfo) return false
        if (this.transType != other.transType) return false
        if (this.duration != other.duration) return false
        if (this.height != other.height) return false
        if (this.width != other.width) return false
        if (this.fileFormat != other.fileFormat) return false
        if (this.fileSize != other.fileSize) return false
        if (this.bitrate != other.bitrate) return false
        if (this.url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds in the fields with multiplier 31, counting nulls as 0. It covers the same fields
        // that equals compares, so equal objects hash equally.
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
        return "TranscodeInfo(transType=$transType, duration=$duration, height=$height, width=$width, fileFormat=$fileFormat, fileSize=$fileSize, bitrate=$bitrate, url=$url)"
    }

    /**
     * The write order here must match the read order in TranscodeInfoCreator. Swapping two int
     * fields such as height and width would go unnoticed and exchange their values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transType)
        dest.writeInt(duration)
        dest.writeInt(height)
        dest.writeInt(width)
        dest.writeString(fileFormat)
        dest.writeInt(fileSize)
        dest.writeInt(bitrate)
        dest.writeString(url)
    }

    class TranscodeInfoCreator : Parcelable.Creator<TranscodeInfo> {

        /**
         * transType is declared non-null, so its string is read with a non-null assertion; the
         * other two strings stay nullable.
         */
        override fun createFromParcel(source: Parcel): TranscodeInfo = TranscodeInfo(
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString()
        )

        override fun newArray(size: Int): Array<TranscodeInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranscodeInfo> = TranscodeInfoCreator()
    }
}
