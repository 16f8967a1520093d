/*
 * Holds one editable poll option for a draft, with mutable fields that Gson fills from JSON. It
 * parcels the option in a fixed order: id, title, attachments, then sort. Each nullable Long is
 * stored as an int presence flag, followed by the value only when it is present.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @property id 选项id
 * @property title 选项标题
 * @property attachments 选项图片
 * @property sort 选项顺序
 */
data class DraftPollOptionBody(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("attachments")
    var attachments: Long? = null,
    @SerializedName("sort")
    var sort: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id writes only the flag 0; an id of 7 writes 1 and then 7, so the reader knows
        // whether a long follows.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeString(title)
        // Attachments uses the same flag scheme as id, so a null attachments value costs one int
        // and no long.
        if (attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(attachments!!)
        }
        // sort is a non-null Int with a default of 0, so it is written directly with no flag.
        dest.writeInt(sort)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftPollOptionBody> = object : Parcelable.Creator<DraftPollOptionBody> {
            override fun createFromParcel(parcel: Parcel): DraftPollOptionBody {
                // Nullable longs are written as a presence flag followed by the value
                return DraftPollOptionBody(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DraftPollOptionBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
