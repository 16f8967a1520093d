/*
 * Models a JSON-mapped video result (URL, non-null file name, size, attachment id and pixel
 * dimensions) that can be passed as a Parcelable. Its parcel layout differs from ImageResult: the
 * attachment id flag and value come before width and height, and reader and writer must keep that
 * order. Missing dimensions can be completed from a LocalAttachmentInfo without replacing positive
 * values.
 */
package com.oplus.community.model.entity.ocs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oplus.community.model.entity.LocalAttachmentInfo

data class VideoResult(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("fileSize")
    val fileSize: Long,
    var attachId: Long? = -1L,
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(url)
            writeString(fileName)
            writeLong(fileSize)
            // 1 followed by the long for a present id, or just 0 for null; width and height always
            // follow.
            attachId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeInt(videoWidth)
            writeInt(videoHeight)
        }
    }

    fun setAttachIdValue(value: Long) {
        attachId = value
    }

    /**
     * Only replaces a zero or negative height with a positive one. For example, 0 and 1080 gives
     * 1080, and 720 stays 720.
     */
    fun setHeightIfAbsent(newHeight: Int) {
        if (videoHeight <= 0 && newHeight > 0) {
            videoHeight = newHeight
        }
    }

    fun setWidthIfAbsent(newWidth: Int) {
        if (videoWidth <= 0 && newWidth > 0) {
            videoWidth = newWidth
        }
    }

    /**
     * Local source dimensions act only as a fallback for values that are not yet known.
     */
    fun fillFromLocalAttachment(localAttachmentInfo: LocalAttachmentInfo) {
        setWidthIfAbsent(localAttachmentInfo.sourceWidth)
        setHeightIfAbsent(localAttachmentInfo.sourceHeight)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoResult> {
            override fun createFromParcel(parcel: Parcel) = VideoResult(
                url = parcel.readString(),
                fileName = parcel.readString()!!,
                fileSize = parcel.readLong(),
                attachId = if (parcel.readInt() == 0) null else parcel.readLong(),
                videoWidth = parcel.readInt(),
                videoHeight = parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoResult>(size)
        }
    }
}
