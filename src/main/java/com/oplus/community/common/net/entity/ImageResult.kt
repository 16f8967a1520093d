/*
 * Describes one image result with Gson-mapped url, name, size and dimensions. @Parcelize generates
 * its Parcel code from the constructor properties. attachId has no SerializedName, so Gson maps it
 * by its field name.
 */
package com.oplus.community.common.net.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ImageResult(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("fileName")
    val fileName: String?,
    @SerializedName("fileSize")
    val fileSize: Long,
    @SerializedName("imgWidth")
    var imgWidth: Int,
    @SerializedName("imgHeight")
    var imgHeight: Int,
    var attachId: Long? = -1
) : Parcelable {

    /**
     * Value equality over all six fields. attachId defaults to -1, so an instance left at the
     * default and one with attachId set to null compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageResult) return false

        if (url != other.url) return false
        if (fileName != other.fileName) return false
        if (fileSize != other.fileSize) return false
        if (imgWidth != other.imgWidth) return false
        if (imgHeight != other.imgHeight) return false
        if (attachId != other.attachId) return false

        return true
    }

    /**
     * url, the dimensions and attachId are vars that feed this hash. Changing any of them after
     * the instance is stored in a hash set or used as a map key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + imgWidth
        result = 31 * result + imgHeight
        result = 31 * result + (attachId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageResult(url=$url, fileName=$fileName, fileSize=$fileSize, " +
            "imgWidth=$imgWidth, imgHeight=$imgHeight, attachId=$attachId)"
    }

}
