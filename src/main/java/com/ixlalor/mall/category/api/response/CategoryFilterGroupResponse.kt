/*
 * Describes one filter group and its options, as parsed by Gson, and flattens it into a Parcel
 * field by field. The nullable Int and the nullable list are each preceded by a 0/1 presence flag.
 * The list also carries a size count before each option writes its own fields. createFromParcel
 * reads everything back in exactly the same sequence, so adding, removing or reordering a field
 * means changing both methods together.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CategoryFilterGroupResponse(
    @SerializedName("groupName") val groupName: String,
    @SerializedName("groupType") val groupType: String?,
    @SerializedName("groupSortCode") val groupSortCode: Int?,
    @SerializedName("customGroup") val customGroup: String?,
    @SerializedName("groupMutilSelect") val groupMutilSelect: String?,
    @SerializedName("groupCode") val groupCode: String?,
    @SerializedName("filterOptions") val filterOptions: ArrayList<CategoryFilterOptionResponse>?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFilterGroupResponse> =
            CategoryFilterGroupResponseCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(groupName)
            writeString(groupType)
            // Flag 0 marks null and takes a single int; otherwise flag 1 is followed by the value,
            // so a sort code of 5 is written as 1 then 5.
            if (groupSortCode == null) writeInt(0) else {
                writeInt(1)
                writeInt(groupSortCode)
            }
            writeString(customGroup)
            writeString(groupMutilSelect)
            writeString(groupCode)
            // For a list of two options the layout is 1, 2, then the fields of each option in
            // turn; a null list is a single 0.
            if (filterOptions == null) writeInt(0) else {
                writeInt(1)
                writeInt(filterOptions.size)
                filterOptions.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    class CategoryFilterGroupResponseCreator :
        Parcelable.Creator<CategoryFilterGroupResponse> {
        override fun createFromParcel(parcel: Parcel): CategoryFilterGroupResponse {
            val groupName = parcel.readString()
            val groupType = parcel.readString()
            // The presence flag is read first, and the value int is read only when that flag is
            // non-zero, matching the write side.
            val groupSortCode = if (parcel.readInt() == 0) null else parcel.readInt()
            val customGroup = parcel.readString()
            val groupMutilSelect = parcel.readString()
            val groupCode = parcel.readString()
            // Each option is rebuilt by CategoryFilterOptionResponse.CREATOR, which consumes
            // exactly the fields that option wrote, leaving the Parcel positioned at the next
            // option.
            val filterOptions = if (parcel.readInt() == 0) null else {
                val filterOptionsSize = parcel.readInt()
                val arrayList = arrayListOf<CategoryFilterOptionResponse>()
                for (i in 0 until filterOptionsSize) {
                    arrayList.add(CategoryFilterOptionResponse.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            return CategoryFilterGroupResponse(
                groupName = groupName,
                groupType = groupType,
                groupSortCode = groupSortCode,
                customGroup = customGroup,
                groupMutilSelect = groupMutilSelect,
                groupCode = groupCode,
                filterOptions = filterOptions
            )
        }

        override fun newArray(size: Int): Array<CategoryFilterGroupResponse?> = arrayOfNulls(size)
    }
}
