/*
 * Carries a list of chosen filter option strings and a group type, in the JSON shape Gson maps
 * under filterOptions and groupType, and passes through an Android Parcel with the list first and
 * the group type second, the order createFromParcel reads back. groupType is private, so outside
 * this class it is seen only through equals, hashCode, toString, the parcel and serialization.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 * @ClassName      AccessoryFilterRequest
 */
class AccessoryFilterRequest(
    @SerializedName("filterOptions") val filterOptions: ArrayList<String> = arrayListOf(),
    @SerializedName("groupType") private val groupType: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessoryFilterRequest) return false
        if (filterOptions != other.filterOptions) return false
        if (groupType != other.groupType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = filterOptions.hashCode()
        result = 31 * result + groupType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccessoryFilterRequest(filterOptions=$filterOptions, groupType=$groupType)"
    }

    /**
     * writeStringList stores the size and then each string, and createStringArrayList on the
     * reading side builds a new ArrayList from them rather than returning this instance.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(this.filterOptions)
        out.writeString(this.groupType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessoryFilterRequest> =
            object : Parcelable.Creator<AccessoryFilterRequest> {
                // The empty default list only applies when a caller leaves filterOptions out; here
                // the list always comes from the parcel.
                override fun createFromParcel(parcel: Parcel): AccessoryFilterRequest {
                    return AccessoryFilterRequest(
                        parcel.createStringArrayList()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<AccessoryFilterRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
