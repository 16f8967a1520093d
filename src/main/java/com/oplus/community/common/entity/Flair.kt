/*
 * Describes a selectable label with id, name, order, and an allowPublish flag that Gson reads from
 * the JSON key "displayThreadEditor". It also holds a mutable isChecked selection state. Defaults
 * of -1 for id and order stand for values that were not set.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Flair(
    @SerializedName("id")
    val id: Long = -1,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("order")
    val order: Int = -1,
    @SerializedName("displayThreadEditor")
    val allowPublish: Int = 1, //是否允许发布
    var isChecked: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(order)
        dest.writeInt(allowPublish)
        // isChecked is parcelled as 1 or 0 along with the other fields, so the selection state
        // survives parcelling.
        dest.writeInt(if (isChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Flair> = object : Parcelable.Creator<Flair> {
            override fun createFromParcel(parcel: Parcel): Flair {
                // The reads follow the write order: long id, string name, int order, int
                // allowPublish, then the isChecked flag.
                return Flair(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Flair?> {
                return arrayOfNulls(size)
            }
        }
    }
}
