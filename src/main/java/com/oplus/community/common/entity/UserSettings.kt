/*
 * Carries a user's visibility and push notification switches. Gson fills them from JSON, and they
 * are sent through Parcels as eleven Ints in a fixed order.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their JSON keys (tagPushSwitch fills newTagsPush, for example),
 * so renaming a property keeps the wire format but editing a SerializedName string changes it.
 */
data class UserSettings(
    @SerializedName("showFollowers")
    var showFollowers: Boolean,
    @SerializedName("showFollowing")
    var showFollowing: Boolean,
    @SerializedName("showLikes")
    var showLikes: Boolean,
    @SerializedName("tagPushSwitch")
    var newTagsPush: Boolean,
    @SerializedName("commentPushSwitch")
    var newCommentsPush: Boolean,
    @SerializedName("replyPushSwitch")
    var newRepliesPush: Boolean,
    @SerializedName("followerPushSwitch")
    var newFollowersPush: Boolean,
    @SerializedName("likeThreadPushSwitch")
    var newLikeOfThreadPush: Boolean,
    @SerializedName("privateChatPushSwitch")
    var privateChatPush: Boolean,
    @SerializedName("showModel")
    var showModel: Boolean,
    @SerializedName("signReminderSwitch")
    var signReminderSwitch: Boolean,
) : Parcelable {
    /**
     * Each Boolean travels as an Int, and any nonzero value reads back as true, e.g. 1 gives true
     * and 0 gives false. Because a Parcel carries no field names, the order here must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * A new field must go at the same position here and in the Parcel constructor, or every later
     * value shifts into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showFollowers) 1 else 0)
        parcel.writeInt(if (showFollowing) 1 else 0)
        parcel.writeInt(if (showLikes) 1 else 0)
        parcel.writeInt(if (newTagsPush) 1 else 0)
        parcel.writeInt(if (newCommentsPush) 1 else 0)
        parcel.writeInt(if (newRepliesPush) 1 else 0)
        parcel.writeInt(if (newFollowersPush) 1 else 0)
        parcel.writeInt(if (newLikeOfThreadPush) 1 else 0)
        parcel.writeInt(if (privateChatPush) 1 else 0)
        parcel.writeInt(if (showModel) 1 else 0)
        parcel.writeInt(if (signReminderSwitch) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints property names rather than JSON keys.
     */
    override fun toString(): String {
        return "UserSettings(showFollowers=$showFollowers, showFollowing=$showFollowing, " +
            "showLikes=$showLikes, newTagsPush=$newTagsPush, " +
            "newCommentsPush=$newCommentsPush, newRepliesPush=$newRepliesPush, " +
            "newFollowersPush=$newFollowersPush, newLikeOfThreadPush=$newLikeOfThreadPush, " +
            "privateChatPush=$privateChatPush, showModel=$showModel, " +
            "signReminderSwitch=$signReminderSwitch)"
    }

    companion object CREATOR : Parcelable.Creator<UserSettings> {
        override fun createFromParcel(parcel: Parcel): UserSettings {
            return UserSettings(parcel)
        }

        override fun newArray(size: Int): Array<UserSettings?> {
            return arrayOfNulls(size)
        }
    }
}
