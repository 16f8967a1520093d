/*
 * Holds a user's activity counters. Gson parses them from JSON, and they are sent through Parcels
 * as seven Ints in a fixed order.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson leaves any
 * counter missing from the JSON at 0. The JSON key praisedCount fills likedCount, which is
 * separate from likeCount.
 */
data class UserStatistics(
    @SerializedName("threadCount")
    val threadCount: Int = 0,
    @SerializedName("commentCount")
    val commentCount: Int = 0,
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("followingCount")
    val followingCount: Int = 0,
    @SerializedName("followerCount")
    val followerCount: Int = 0,
    @SerializedName("praisedCount")
    val likedCount: Int = 0,
    @SerializedName("medalCount")
    val medalCount: Int = 0,
) : Parcelable {
    /**
     * Reads the Ints in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(threadCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(followingCount)
        parcel.writeInt(followerCount)
        parcel.writeInt(likedCount)
        parcel.writeInt(medalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "UserStatistics(threadCount=$threadCount, commentCount=$commentCount, " +
            "likeCount=$likeCount, followingCount=$followingCount, followerCount=$followerCount, " +
            "likedCount=$likedCount, medalCount=$medalCount)"
    }

    companion object CREATOR : Parcelable.Creator<UserStatistics> {
        override fun createFromParcel(parcel: Parcel): UserStatistics {
            return UserStatistics(parcel)
        }

        override fun newArray(size: Int): Array<UserStatistics?> {
            return arrayOfNulls<UserStatistics?>(size)
        }
    }
}
