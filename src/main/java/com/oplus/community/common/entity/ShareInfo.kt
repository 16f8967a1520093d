/*
 * Holds a shared media item as an integer type code plus its content Uri, and parcels both so the
 * item can be passed between Android components. Type 1 means image and 2 means video, and any
 * other code makes both isImage and isVideo false.
 */
package com.oplus.community.common.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ShareInfo(var type: Int, var uri: Uri) : Parcelable {

    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2

        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<ShareInfo> = object : Parcelable.Creator<ShareInfo> {
            override fun createFromParcel(parcel: Parcel): ShareInfo {
                // Reads the type and then the Uri, in the same order writeToParcel writes them,
                // and passes this class's loader to restore the Uri.
                return ShareInfo(parcel.readInt(), parcel.readParcelable(ShareInfo::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<ShareInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    val isImage: Boolean
        get() = type == TYPE_IMAGE

    val isVideo: Boolean
        get() = type == TYPE_VIDEO

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareInfo) return false

        if (type != other.type) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + uri.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareInfo(type=$type, uri=$uri)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(type)
        // The Uri is written as a nested Parcelable after the type int.
        writeParcelable(uri, flags)
    }
}
