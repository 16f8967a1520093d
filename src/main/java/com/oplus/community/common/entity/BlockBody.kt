/*
 * Carries a block target as a type code and an id; Gson maps the JSON key id onto the Kotlin
 * property targetId.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BlockBody(
    @SerializedName("type") val type: Int,
    @SerializedName("id") val targetId: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes type before targetId, and createFromParcel reads an int then a long in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeLong(targetId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlockBody> {
            override fun createFromParcel(parcel: Parcel): BlockBody = BlockBody(
                parcel.readInt(),
                parcel.readLong(),
            )

            override fun newArray(size: Int): Array<BlockBody?> = arrayOfNulls(size)
        }
    }
}
