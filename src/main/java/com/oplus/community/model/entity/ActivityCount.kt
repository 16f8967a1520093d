/*
 * Holds an activity's id, reply count and like count. Gson fills them from JSON, where the like
 * count arrives under "praiseCount". The object is passed between components as a Parcelable
 * through the hand-written writeToParcel and CREATOR pair.
 */
package com.oplus.community.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class ActivityCount(
    @SerializedName("id")
    private var id: Long = -1,
    @SerializedName("replyCount")
    var replyCount: Int = 0,
    @SerializedName("praiseCount")
    var likeCount: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields are written as long, int, int. createFromParcel reads them back in that same
        // order into the constructor, so the two must change together.
        dest.writeLong(id)
        dest.writeInt(replyCount)
        dest.writeInt(likeCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityCount> {
            override fun createFromParcel(parcel: Parcel): ActivityCount {
                return ActivityCount(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ActivityCount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
