/*
 * Carries three integers (mediaType, businessType, mediaCount) and makes them Parcelable.
 * writeToParcel writes the fields in that order, and ParcelCreator reads them back in the same
 * order. Reordering or adding a field in one place without the other would mix up the values.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable

data class MediaSpec(
    private val mediaType: Int,
    private val businessType: Int,
    private val mediaCount: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mediaType)
        dest.writeInt(businessType)
        dest.writeInt(mediaCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaSpec> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MediaSpec> {
        override fun createFromParcel(parcel: Parcel): MediaSpec {
            return MediaSpec(
                mediaType = parcel.readInt(),
                businessType = parcel.readInt(),
                mediaCount = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MediaSpec?> {
            return arrayOfNulls(size)
        }
    }
}
