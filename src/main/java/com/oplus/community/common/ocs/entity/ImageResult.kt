/*
 * Holds an uploaded image's url, file name, size, pixel dimensions and attachment id, and carries
 * it between Android components through a Parcel. Width and height can later be filled from a
 * LocalAttachmentInfo, but only while still unknown (zero or less), so a known size is kept.
 * Equality and hashing cover all six fields, so calling the update methods or setAttachId changes
 * the hash of an object already stored in a hash set or map. writeToParcel and ImageResultCreator
 * must keep the same field order.
 */
package com.oplus.community.common.ocs.entity

import android.os.Parcel
import android.os.Parcelable
import com.oplus.community.model.entity.LocalAttachmentInfo
import od.SerializedName

class ImageResult constructor(
    url: String? = null,
    @field:SerializedName(value = "fileName") val fileName: String?,
    @field:SerializedName(value = "fileSize") val fileSize: Long,
    imgWidth: Int,
    imgHeight: Int,
    attachId: Long? = -1L
) : Parcelable {

    @field:SerializedName(value = "url")
    var url: String? = url; private set

    @field:SerializedName(value = "imgWidth")
    var imgWidth: Int = imgWidth; private set

    @field:SerializedName(value = "imgHeight")
    var imgHeight: Int = imgHeight; private set

    /**
     * Defaults to -1 when not passed; an explicit null is a separate state that survives parceling
     * through a presence flag.
     */
    var attachId: Long? = attachId; private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageResult) return false

        if (this.url != other.url) return false
        if (this.fileName != other.fileName) return false
        if (this.fileSize != other.fileSize) return false
        if (this.imgWidth != other.imgWidth) return false
        if (this.imgHeight != other.imgHeight) return false
        if (this.attachId != other.attachId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + imgWidth.hashCode()
        result = 31 * result + imgHeight.hashCode()
        result = 31 * result + (attachId?.hashCode() ?: 0)
        return result
    }

    fun setAttachId(id: Long) {
        this.attachId = id
    }

    // Only fills in the height when none is known yet.
    fun updateImgHeight(height: Int) {
        // For example, a stored height of 0 and an incoming 480 gives 480, a stored 300 stays 300,
        // and an incoming 0 or negative value is ignored.
        if (this.imgHeight <= 0 && height > 0) {
            this.imgHeight = height
        }
    }

    // Only fills in the width when none is known yet.
    fun updateImgWidth(width: Int) {
        if (this.imgWidth <= 0 && width > 0) {
            this.imgWidth = width
        }
    }

    /**
     * Width and height are checked independently, so an image with a known width but a height of 0
     * takes only the height from the info.
     */
    fun applyLocalAttachmentInfo(localAttachmentInfo: LocalAttachmentInfo) {
        updateImgWidth(localAttachmentInfo.width)
        updateImgHeight(localAttachmentInfo.height)
    }

    override fun toString(): String {
        return "ImageResult(url=${url}, fileName=${fileName}, fileSize=${fileSize}, " +
                "imgWidth=${imgWidth}, imgHeight=${imgHeight}, attachId=${attachId})"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(fileName)
        dest.writeLong(fileSize)
        dest.writeInt(imgWidth)
        dest.writeInt(imgHeight)
        // A non-null attachId is written as flag 1 followed by the long, and null as flag 0 alone,
        // so null reads back as null rather than as the -1 default.
        attachId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }

    class ImageResultCreator : Parcelable.Creator<ImageResult> {
        override fun createFromParcel(parcel: Parcel): ImageResult {
            // Arguments are read in exactly the order writeToParcel wrote them: url, fileName,
            // fileSize, width, height, then the flag and the optional attachId.
            return ImageResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ImageResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageResult> = ImageResultCreator()
    }
}
