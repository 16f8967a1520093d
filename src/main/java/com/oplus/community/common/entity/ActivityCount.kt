/*
 * Carries one item's id, reply count and like count, read by Gson from the keys id, replyCount and
 * praiseCount, and passes them between components through a Parcel.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActivityCount(@SerializedName("id") var id: Long=-1, @SerializedName("replyCount")var replyCount: Int =0,  @SerializedName("praiseCount")var likeCount: Int=0):Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityCount> = ActivityCountCreator()
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a long and then two ints; ActivityCountCreator reads them back in the same order, so
     * both methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(replyCount)
        parcel.writeInt(likeCount)
    }

    class ActivityCountCreator : Parcelable.Creator<ActivityCount> {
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
