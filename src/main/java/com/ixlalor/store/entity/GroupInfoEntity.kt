/*
 * Holds one group record as three strings that Gson fills from JSON, and lets Android components
 * pass it around as a Parcelable. writeToParcel writes the three strings in constructor order, and
 * GroupInfoEntityCreator reads them back in that same order, so adding or reordering a field means
 * changing both sides together.
 */
package com.ixlalor.store.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Group Info Entity
 *
 *
 */
class GroupInfoEntity(
    onePlusId: String = "",
    groupName: String = "",
    isJoin: String = ""
) : Parcelable {

    @SerializedName("onePlusId")
    var onePlusId: String = onePlusId

    /**
     * The JSON key is "group", not the property name.
     */
    @SerializedName("group")
    var groupName: String = groupName

    @SerializedName("isJoin")
    var isJoin: String = isJoin

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(onePlusId)
        parcel.writeString(groupName)
        parcel.writeString(isJoin)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupInfoEntity> = GroupInfoEntityCreator()
    }

    class GroupInfoEntityCreator : Parcelable.Creator<GroupInfoEntity> {
        override fun createFromParcel(parcel: Parcel) = GroupInfoEntity(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<GroupInfoEntity?> = arrayOfNulls(size)
    }

}
