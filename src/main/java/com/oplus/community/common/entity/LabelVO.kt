/*
 * Holds a label and its numeric id, built by Gson from the JSON keys id and label and passed
 * between Android components as a Parcelable.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LabelVO(
    @SerializedName("id") private val id: Long,
    @SerializedName("label") val label: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelVO) return false

        if (id != other.id) return false
        return label == other.label
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal labels always hash alike.
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "LabelVO(id=$id, label=$label)"
    }

    companion object CREATOR : Parcelable.Creator<LabelVO> {
        override fun createFromParcel(parcel: Parcel): LabelVO {
            // Reads id then label, the order writeToParcel uses; the !! throws
            // NullPointerException if the parcel holds a null string in that slot.
            return LabelVO(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LabelVO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(label)
    }
}
