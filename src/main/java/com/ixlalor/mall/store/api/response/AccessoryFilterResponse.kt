/*
 * Describes one accessory filter group: its name, its type, whether several options may be chosen
 * at once, and the AccessoryFilterOptionResponse entries inside it. Gson fills it from JSON, and
 * isGroupMutilSelect turns the raw int flag into a Boolean. The Parcel form writes the option
 * count, then each option inline through its own writeToParcel, then the group fields;
 * createFromParcel reads in that same order, calling the option CREATOR once per counted item.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 * @ClassName      AccessoryFilterResponse
 */
class AccessoryFilterResponse(
    @SerializedName("filterOptions")
    val filterOptions: MutableList<AccessoryFilterOptionResponse>,
    @SerializedName("groupMutilSelect") private val groupMutilSelect: Int,
    @SerializedName("groupName") val groupName: String,
    @SerializedName("groupType") val groupType: String,
) : Parcelable {

    /**
     * Only the value 1 counts as multi-select; 0, 2 or any other number gives false.
     */
    fun isGroupMutilSelect(): Boolean {
        return groupMutilSelect == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessoryFilterResponse) return false
        if (filterOptions != other.filterOptions) return false
        if (groupMutilSelect != other.groupMutilSelect) return false
        if (groupName != other.groupName) return false
        if (groupType != other.groupType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = filterOptions.hashCode()
        result = 31 * result + groupMutilSelect
        result = 31 * result + groupName.hashCode()
        result = 31 * result + groupType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccessoryFilterResponse(filterOptions=$filterOptions, groupMutilSelect=$groupMutilSelect, groupName=$groupName, groupType=$groupType)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many inline options follow; the options
        // carry no type name or null marker, only their own fields.
        out.writeInt(this.filterOptions.size)
        this.filterOptions.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(this.groupMutilSelect)
        out.writeString(this.groupName)
        out.writeString(this.groupType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessoryFilterResponse> =
            object : Parcelable.Creator<AccessoryFilterResponse> {
                override fun createFromParcel(parcel: Parcel): AccessoryFilterResponse {
                    val size = parcel.readInt()
                    val filterOptions = ArrayList<AccessoryFilterOptionResponse>(size)
                    // size downTo 1 runs exactly size times, for example 3, 2, 1 for three
                    // options; a count of zero runs no iteration and leaves the list empty, while
                    // a negative count has already failed at ArrayList(size), which rejects
                    // negative capacities.
                    for (item in size downTo 1) {
                        filterOptions.add(AccessoryFilterOptionResponse.CREATOR.createFromParcel(parcel))
                    }
                    return AccessoryFilterResponse(
                        filterOptions,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<AccessoryFilterResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
