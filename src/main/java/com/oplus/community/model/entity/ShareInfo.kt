/*
 * Carries a type code, a Uri and a motion-photo flag across Android Parcels, with the write and
 * read sides kept in the same order (int, Uri, int).
 */
package com.oplus.community.model.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 分享的信息
 *
 * @property type 类型
 * @property uri URI
 */
data class ShareInfo(
    val type: Int,
    val uri: Uri,
    val isMotionPhoto: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. A null Uri throws here, and
     * any nonzero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(ShareInfo::class.java.classLoader)!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(uri, flags)
        // The flag is written as an int, 1 or 0, because it goes through writeInt.
        parcel.writeInt(if (isMotionPhoto) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it to rebuild single instances and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<ShareInfo> {
        override fun createFromParcel(parcel: Parcel): ShareInfo {
            return ShareInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShareInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 是否是单图片分享的。
     */
    val isSingleImage: Boolean
        get() = (type == SelectMediaInfo.TYPE_PICK_SINGLE_IMAGE_BY_ALBUM_APP)

    /**
     * 是否是多图片分享的。
     */
    val isMultipleImages: Boolean
        get() = (type == SelectMediaInfo.TYPE_PICK_MULTIPLE_IMAGES_BY_ALBUM_APP)
}
