/*
 * Describes a circle category with its nested circle list for Gson, plus an isCheck flag with no
 * SerializedName, so Gson uses its field name; all four fields are parcelled.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CircleCategoryDTO(
    @SerializedName("categoryId") private val categoryId: Long = -1L,
    @SerializedName("name") val name: String? = null,
    @SerializedName("circleItemList") var circleItemList: MutableList<CircleInfoDTO>? = null,
    var isCheck: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            writeLong(categoryId)
            writeString(name)
            // A 0/1 marker comes before the list so null and empty stay distinct: a null list
            // writes only 0, while an empty list writes 1 then a size of 0.
            if (circleItemList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val list = circleItemList!!
                writeInt(list.size)
                list.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            writeInt(if (isCheck) 1 else 0)
        }

    companion object CREATOR : Parcelable.Creator<CircleCategoryDTO> {
        override fun createFromParcel(parcel: Parcel) = CircleCategoryDTO(
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                mutableListOf<CircleInfoDTO>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        // Each element is read with CircleInfoDTO's creator, which must consume
                        // exactly the bytes its writeToParcel wrote, or the isCheck read that
                        // follows picks up the wrong int.
                        add(CircleInfoDTO.CREATOR.createFromParcel(parcel)!!)
                    }
                }
            },
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<CircleCategoryDTO?> = arrayOfNulls(size)
    }

}
