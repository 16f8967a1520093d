/*
 * Holds a user group's id, name and icon, read from JSON fields of the same names, and passes them
 * between Android components by writing them to and reading them from a Parcel.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserGroupDTO(
    @SerializedName("id")
    private var id: Long = -1L,
    @SerializedName("name")
    private var name: String? = null,
    @SerializedName("icon")
    private var icon: String? = null
) : Parcelable {
    /**
     * The fields are written in the order id, name, icon, and createFromParcel reads them back in
     * that order, so any change here must be matched there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserGroupDTO> {
        override fun createFromParcel(parcel: Parcel): UserGroupDTO {
            return UserGroupDTO(parcel.readLong(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UserGroupDTO?> {
            return arrayOfNulls(size)
        }
    }
}
