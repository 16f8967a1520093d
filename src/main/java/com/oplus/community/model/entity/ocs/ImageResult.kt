/*
 * Models a JSON-mapped image result (URL, file name, size, pixel dimensions and an attachment id)
 * that can be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: url, fileName, fileSize,
 * width, height, then the attachment id. Width and height can be filled in later from a
 * LocalAttachmentInfo, but only where the stored value is not positive.
 */
package com.oplus.community.model.entity.ocs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oplus.community.model.entity.LocalAttachmentInfo

data class ImageResult(
    @SerializedName("url") var url: String? = null,
    @SerializedName("fileName") val fileName: String?,
    @SerializedName("fileSize") val fileSize: Long,
    @SerializedName("imgWidth") var imgWidth: Int,
    @SerializedName("imgHeight") var imgHeight: Int,
    var attachId: Long? = -1L,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(url)
            writeString(fileName)
            writeLong(fileSize)
            writeInt(imgWidth)
            writeInt(imgHeight)
            // A 1 flag comes before the id and a lone 0 marks null, so the reader can restore null
            // separately from the default -1.
            attachId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
        }
    }

    fun setAttachIdValue(value: Long) {
        attachId = value
    }

    /**
     * A positive height that is already set is kept. For example, imgHeight 0 with newHeight 720
     * gives 720, while imgHeight 480 stays 480. A non-positive newHeight never overwrites.
     */
    fun setHeightIfAbsent(newHeight: Int) {
        if (imgHeight <= 0 && newHeight > 0) {
            imgHeight = newHeight
        }
    }

    fun setWidthIfAbsent(newWidth: Int) {
        if (imgWidth <= 0 && newWidth > 0) {
            imgWidth = newWidth
        }
    }

    fun fillFromLocalAttachment(localAttachmentInfo: LocalAttachmentInfo) {
        setWidthIfAbsent(localAttachmentInfo.sourceWidth)
        setHeightIfAbsent(localAttachmentInfo.sourceHeight)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageResult> {
            override fun createFromParcel(parcel: Parcel) = ImageResult(
                url = parcel.readString(),
                fileName = parcel.readString(),
                fileSize = parcel.readLong(),
                imgWidth = parcel.readInt(),
                imgHeight = parcel.readInt(),
                attachId = if (parcel.readInt() == 0) null else parcel.readLong(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ImageResult>(size)
        }
    }
}
