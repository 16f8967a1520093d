/*
 * Parcelable pair of a circle id and its topic list. It is written as the id, a topic count, then
 * each topic in order. The parcel constructor reads them back in the same order.
 */
package com.oplus.community.wallpaper.ui.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oplus.community.model.entity.TopicalBody

data class PostArgument(
    @SerializedName("circleId")
    val circleId: Long,
    @SerializedName("labels")
    val topics: List<TopicalBody>,
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        mutableListOf<TopicalBody?>().apply {
            // The count written by writeToParcel decides how many topics are read. A count of 0
            // gives an empty list.
            val size = parcel.readInt()
            repeat(size) {
                add(parcel.readParcelable<TopicalBody>(PostArgument::class.java.classLoader))
            }
        } as List<TopicalBody>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(circleId)
        parcel.writeInt(topics.size)
        // writeParcelable records each topic's class along with its data. This is why the reader
        // passes a class loader to readParcelable.
        topics.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostArgument> {
        override fun createFromParcel(parcel: Parcel): PostArgument {
            return PostArgument(parcel)
        }

        override fun newArray(size: Int): Array<PostArgument?> {
            return arrayOfNulls(size)
        }
    }
}
