/*
 * Holds one selectable accessory filter option with its code, name, group type and two flags, and
 * lets it be compared, hashed, printed and passed through an Android Parcel. Gson fills optCode
 * and optName from the JSON keys named in their annotations; the three remaining constructor
 * values carry no annotation. writeToParcel and the CREATOR's createFromParcel must keep the same
 * field order, since a Parcel holds values by position only.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 * @ClassName      AccessoryFilterOptionResponse
 */
class AccessoryFilterOptionResponse(
    @SerializedName("optCode") val optCode: String,
    @SerializedName("optName") val optName: String,
    var isMultiSelect: Boolean,
    var groupType: String,
    var isSelected: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality and the hash cover all five fields, including the mutable isMultiSelect, groupType
     * and isSelected, so toggling a selection makes an option unequal to its former self; an
     * instance kept in a hash-based set or map must be taken out before such a change and put back
     * after.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessoryFilterOptionResponse) return false
        if (optCode != other.optCode) return false
        if (optName != other.optName) return false
        if (isMultiSelect != other.isMultiSelect) return false
        if (groupType != other.groupType) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = optCode.hashCode()
        result = 31 * result + optName.hashCode()
        result = 31 * result + (if (isMultiSelect) 1 else 0)
        result = 31 * result + groupType.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AccessoryFilterOptionResponse(optCode=$optCode, optName=$optName, isMultiSelect=$isMultiSelect, groupType=$groupType, isSelected=$isSelected)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.optCode)
        out.writeString(this.optName)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any non-zero
        // int as true.
        out.writeInt(if (this.isMultiSelect) 1 else 0)
        out.writeString(this.groupType)
        out.writeInt(if (this.isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessoryFilterOptionResponse> =
            object : Parcelable.Creator<AccessoryFilterOptionResponse> {
                // Each readString is forced non-null with !!, so a parcel holding a null at any of
                // the three string slots throws here.
                override fun createFromParcel(parcel: Parcel): AccessoryFilterOptionResponse {
                    return AccessoryFilterOptionResponse(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<AccessoryFilterOptionResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
