/*
 * Holds the category list that Gson parses from JSON and copies it through an Android Parcel by
 * hand. writeToParcel writes the list size and then each CategoryListResponse in turn. The creator
 * reads the same count and rebuilds each entry through CategoryListResponse.CREATOR, so both sides
 * must keep this order.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryConfigResponse(
    @SerializedName("categoryList") val categoryList: ArrayList<CategoryListResponse> = arrayListOf()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryConfigResponse> = CategoryConfigResponseCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many entries to read; an empty list writes
        // only a 0 and reads back as an empty list.
        out.writeInt(categoryList.size)
        categoryList.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class CategoryConfigResponseCreator : Parcelable.Creator<CategoryConfigResponse> {
        override fun createFromParcel(parcel: Parcel): CategoryConfigResponse {
            val size = parcel.readInt()
            val categoryList = arrayListOf<CategoryListResponse>()
            for (i in 0 until size) {
                categoryList.add(CategoryListResponse.CREATOR.createFromParcel(parcel))
            }
            return CategoryConfigResponse(categoryList)
        }

        override fun newArray(size: Int): Array<CategoryConfigResponse?> = arrayOfNulls(size)
    }
}
