/*
 * Describes one video result with Gson-mapped url, name and size, plus attachId and dimensions
 * that Gson maps by field name. @Parcelize writes the Parcel code from these constructor
 * properties.
 */
package com.oplus.community.common.net.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class VideoResult(
    @SerializedName("url")
    var url: String? = null,

    @SerializedName("fileName")
    val fileName: String,

    @SerializedName("fileSize")
    val fileSize: Long,
    var attachId: Long? = -1,
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
) : Parcelable {

    /**
     * Compares all six fields. Unlike in ImageResult, fileName is non-null here, so its comparison
     * and hash need no null handling.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VideoResult) return false

        if (url != other.url) return false
        if (fileName != other.fileName) return false
        if (fileSize != other.fileSize) return false
        if (attachId != other.attachId) return false
        if (videoWidth != other.videoWidth) return false
        if (videoHeight != other.videoHeight) return false

        return true
    }

    /**
     * Folds the fields in the same order equals checks them. url, attachId and the dimensions are
     * mutable, so changing a stored instance changes its hash.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + (attachId?.hashCode() ?: 0)
        result = 31 * result + videoWidth
        result = 31 * result + videoHeight
        return result
    }

    override fun toString(): String {
        return "VideoResult(url=$url, fileName=$fileName, fileSize=$fileSize, " +
            "attachId=$attachId, videoWidth=$videoWidth, videoHeight=$videoHeight)"
    }
}
