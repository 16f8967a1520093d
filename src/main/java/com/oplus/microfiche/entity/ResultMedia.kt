/*
 * Holds one picked media item as a content Uri plus its media type and carries it across
 * components as a Parcelable. equals and hashCode use both fields, so the same Uri tagged with two
 * different types gives two distinct results. The parcel holds the Uri first and then the enum
 * constant's name, and CREATOR reads them back in that same order.
 */
package com.oplus.microfiche.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.oplus.microfiche.Microfiche

/**
 * 结果实体类
 */
class ResultMedia(
    val uri: Uri,
    val mediaType: Microfiche.MediaType,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultMedia) return false

        if (uri != other.uri) return false
        if (mediaType != other.mediaType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + mediaType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResultMedia(uri=$uri, mediaType=$mediaType)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(uri, flags)
        // The enum is stored by name, so valueOf on the reading side throws
        // IllegalArgumentException if that constant name no longer exists.
        dest.writeString(mediaType.name)
    }

    companion object {
        @JvmField val CREATOR =
            object : Parcelable.Creator<ResultMedia> {
                override fun createFromParcel(parcel: Parcel): ResultMedia {
                    return ResultMedia(
                        uri = parcel.readParcelable(ResultMedia::class.java.classLoader)!!,
                        mediaType = Microfiche.MediaType.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<ResultMedia?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
