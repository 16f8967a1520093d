/*
 * Holds one circle member parsed from server JSON by its @SerializedName keys, exposed through
 * LiteUser and DiffItem. Every role flag and the row layout derive from the single identityType
 * code, and instances round-trip through a Parcel in one fixed field order.
 */
package com.oplus.community.circle.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.DiffItem
import com.oplus.community.circle.R
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.entity.UserDecoration
import com.oplus.community.common.entity.UserInfo

data class Member(
    @SerializedName("uid") private val userId: Long,
    @SerializedName("nickname") private val nickname: String,
    @SerializedName("avatar") private val avatarUrl: String,
    @SerializedName("dressInfo") override val userDecoration: UserDecoration?,
    @SerializedName("identityType") private val identityType: Int,
    @SerializedName("iconLink") private val identityIconTag: String?,
) : LiteUser, DiffItem {
    override val id: Long
        get() = userId

    override fun getAvatar(): UserInfo.Avatar = UserInfo.Avatar(avatarUrl)

    override fun getIdentityIconTag(): String? = identityIconTag

    val name: String
        get() = nickname

    val identity: Int
        get() = identityType

    /**
     * Role codes are 1 for admin, 2 for assistant and 3 for founder; any other value sets none of
     * the three flags.
     */
    val isAdmin: Boolean
        get() = identityType == 1

    val isAssistant: Boolean
        get() = identityType == 2

    val isFounder: Boolean
        get() = identityType == 3

    /**
     * A founder is not a manager: identityType 3 gives isFounder true but isManager false, so
     * itemViewType picks the everyman layout.
     */
    val isManager: Boolean
        get() = isAdmin || isAssistant

    val isVerified: Boolean
        get() = !identityIconTag.isNullOrEmpty()

    override val itemViewType: Int
        get() {
            return if (isManager) {
                R.layout.layout_member_manager
            } else{
                R.layout.layout_member_everyman
            }
        }

    override fun areContentsTheSame(otherItem: DiffItem): Boolean {
        return super.areContentsTheSame(otherItem)
    }

    /**
     * Identity is the id alone: two Members with the same id but a new nickname count as the same
     * item, and only areContentsTheSame decides whether it changed.
     */
    override fun areItemsTheSame(otherItem: DiffItem): Boolean {
        return (otherItem is Member) && (otherItem.id == id)
    }

    override fun toString(): String {
        return "Member(id=$userId, name=$nickname, _avatar=$avatarUrl, userDecoration=$userDecoration, identity=$identityType, identityIconTag=$identityIconTag)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in the exact order createFromParcel reads them back; reordering either side
     * corrupts every parceled Member.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeString(nickname)
        dest.writeString(avatarUrl)
        dest.writeParcelable(userDecoration, flags)
        dest.writeInt(identityType)
        dest.writeString(identityIconTag)
    }

    companion object CREATOR : Parcelable.Creator<Member> {
        /**
         * The two !! reads throw if nickname or avatar was written as null.
         */
        override fun createFromParcel(parcel: Parcel): Member {
            return Member(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Member::class.java.classLoader),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Member?> {
            return arrayOfNulls(size)
        }
    }
}
