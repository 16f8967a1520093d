/*
 * Holds two category image strings from JSON and parcels them as two strings in declaration order,
 * which the creator reads back in the same order.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryImage(
    @SerializedName("blankCategoryImage") val blankCategoryImage: String,
    @SerializedName("whiteCategoryImage") val whiteCategoryImage: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryImage> = CategoryImageCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(blankCategoryImage)
            writeString(whiteCategoryImage)
        }
    }

    class CategoryImageCreator : Parcelable.Creator<CategoryImage> {
        override fun createFromParcel(parcel: Parcel): CategoryImage {
            // blankCategoryImage is non-null, so orEmpty turns a null read from the Parcel into an
            // empty string. whiteCategoryImage stays nullable and keeps null.
            val blankCategoryImage = parcel.readString().orEmpty()
            val whiteCategoryImage = parcel.readString()
            return CategoryImage(
                blankCategoryImage = blankCategoryImage,
                whiteCategoryImage = whiteCategoryImage
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CategoryImage>(size)
    }
}
