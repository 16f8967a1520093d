/*
 * Holds an uploaded video's url, file name, size, attachment id and frame dimensions, and moves it
 * between Android components through a Parcel. Dimensions default to 0 and can be filled once from
 * a LocalAttachmentInfo, while a positive value already stored is never replaced. Equality and
 * hashing use all six fields, so setAttachId and the update methods change the hash of an object
 * already used as a key. The parcel layout puts attachId before the dimensions, and
 * VideoResultCreator must read it in that same order.
 */
package com.oplus.community.common.ocs.entity

import android.os.Parcel
import android.os.Parcelable
import com.oplus.community.model.entity.LocalAttachmentInfo
import od.SerializedName

class VideoResult constructor(
    url: String? = null,
    @field:SerializedName(value = "fileName") val fileName: String,
    @field:SerializedName(value = "fileSize") val fileSize: Long,
    attachId: Long? = -1L,
    videoWidth: Int = 0,
    videoHeight: Int = 0
) : Parcelable {
    @field:SerializedName(value = "url")
    var url: String? = url; private set

    /**
     * Defaults to -1 when omitted; null is kept distinct and restored through a flag in the
     * parcel.
     */
    var attachId: Long? = attachId; private set
    var videoWidth: Int = videoWidth; private set
    var videoHeight: Int = videoHeight; private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoResult) return false

        if (this.url != other.url) return false
        if (this.fileName != other.fileName) return false
        if (this.fileSize != other.fileSize) return false
        if (this.attachId != other.attachId) return false
        if (this.videoWidth != other.videoWidth) return false
        if (this.videoHeight != other.videoHeight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + (attachId?.hashCode() ?: 0)
        result = 31 * result + videoWidth.hashCode()
        result = 31 * result + videoHeight.hashCode()
        return result
    }

    fun setAttachId(id: Long) {
        this.attachId = id
    }

    // Only fills in the height when none is known yet.
    fun updateVideoHeight(height: Int) {
        // For example, a stored height of 0 and an incoming 1080 gives 1080, while a stored 720
        // stays 720 whatever arrives.
        if (this.videoHeight <= 0 && height > 0) {
            this.videoHeight = height
        }
    }

    // Only fills in the width when none is known yet.
    fun updateVideoWidth(width: Int) {
        if (this.videoWidth <= 0 && width > 0) {
            this.videoWidth = width
        }
    }

    /**
     * Each dimension is filled on its own, so only the sides still 0 or negative take values from
     * the info.
     */
    fun applyLocalAttachmentInfo(localAttachmentInfo: LocalAttachmentInfo) {
        updateVideoWidth(localAttachmentInfo.width)
        updateVideoHeight(localAttachmentInfo.height)
    }

    override fun toString(): String {
        return "VideoResult(url=${url}, fileName=${fileName}, fileSize=${fileSize}, attachId=${attachId}, " +
                "videoWidth=${videoWidth}, videoHeight=${videoHeight})"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(fileName)
        dest.writeLong(fileSize)
        // Writes flag 1 and the long for a present attachId, or flag 0 alone for null; the
        // dimensions follow, so the flag must be read before them.
        attachId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeInt(videoWidth)
        dest.writeInt(videoHeight)
    }

    class VideoResultCreator : Parcelable.Creator<VideoResult> {
        override fun createFromParcel(parcel: Parcel): VideoResult {
            // fileName is asserted non-null to match the non-null constructor parameter; the flag
            // decides whether a long is read for attachId before the two dimension ints.
            return VideoResult(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VideoResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoResult> = VideoResultCreator()
    }
}
