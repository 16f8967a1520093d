/*
 * Carries a feedback summary mapped from the JSON names in the SerializedName annotations: a list
 * of user info, a source count, a feedback status string and source ids. Every field may be null,
 * so equality, hashing and parceling each handle null separately. The parcel layout written by
 * writeToParcel is read back in the same order by CREATOR.
 */
package com.oplus.community.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.UserInfo

class CommentAigcDTO(
    @SerializedName("userBasicInfos")
    val userInfoList: List<UserInfo>?,
    @SerializedName("sourceTotal")
    val total: Int?,
    @SerializedName("userFeedbackStatus")
    var userFeedbackStatus: String?,
    @SerializedName("sourceIds")
    val sourceIds: List<Long>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentAigcDTO) return false

        if (userInfoList != other.userInfoList) return false
        if (total != other.total) return false
        if (userFeedbackStatus != other.userFeedbackStatus) return false
        if (sourceIds != other.sourceIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userInfoList?.hashCode() ?: 0
        // total is already an Int, so it enters the hash directly, with null counting as 0.
        result = 31 * result + (total ?: 0)
        result = 31 * result + (userFeedbackStatus?.hashCode() ?: 0)
        result = 31 * result + (sourceIds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommentAigcDTO(userInfoList=$userInfoList, total=$total, userFeedbackStatus=$userFeedbackStatus, sourceIds=$sourceIds)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as a presence flag, then a size, then the elements. An empty list
        // writes 1 then 0 and reads back as an empty list, not null.
        if (userInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userInfoList.size)
            userInfoList.forEach { dest.writeParcelable(it, flags) }
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
        // writeString accepts null, so the status needs no presence flag, and readString gives
        // null back.
        dest.writeString(userFeedbackStatus)
        if (sourceIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sourceIds.size)
            sourceIds.forEach { dest.writeLong(it) }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentAigcDTO> {
            override fun createFromParcel(source: Parcel): CommentAigcDTO {
                val userInfoList = if (source.readInt() == 0) null else ArrayList<UserInfo>().apply {
                    repeat(source.readInt()) {
                        // Uses this class's loader to resolve UserInfo, and the !! makes a null
                        // element in the parcel throw.
                        add(source.readParcelable<UserInfo>(CommentAigcDTO::class.java.classLoader)!!)
                    }
                }
                val total = if (source.readInt() == 0) null else source.readInt()
                val userFeedbackStatus = source.readString()
                val sources = if (source.readInt() == 0) null else ArrayList<Long>().apply {
                    repeat(source.readInt()) {
                        add(source.readLong())
                    }
                }
                return CommentAigcDTO(userInfoList, total, userFeedbackStatus, sources)
            }

            override fun newArray(size: Int): Array<CommentAigcDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
