/*
 * Describes one store category from JSON, with id, image, name, media and two integer codes, and
 * packs it into a Parcel for passing between Android components. The JSON key categoryStyle maps
 * onto the property categoryTabStyle, so renaming the property leaves the wire name unchanged.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreCategoryResponse(
	 @SerializedName("categoryId")  
	 val categoryId: String,
	 @SerializedName("categoryImg")  
	 val categoryImg: String,
	 @SerializedName("categoryName")  
	 val categoryName: String,
	 @SerializedName("categoryType")  
	 val categoryType: Int,
	 @SerializedName("categoryStyle")  
	 val categoryTabStyle: Int,
	 @SerializedName("categoryMedia")  
	 val categoryMedia: String
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(categoryId)
		parcel.writeString(categoryImg)
		parcel.writeString(categoryName)
		parcel.writeInt(categoryType)
		parcel.writeInt(categoryTabStyle)
		parcel.writeString(categoryMedia)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<StoreCategoryResponse> {
		/**
		 * Fields come back in writeToParcel order; each !! throws NullPointerException if a string
		 * slot was null.
		 */
		override fun createFromParcel(parcel: Parcel) = StoreCategoryResponse(
				categoryId = parcel.readString()!!,
				categoryImg = parcel.readString()!!,
				categoryName = parcel.readString()!!,
				categoryType = parcel.readInt(),
				categoryTabStyle = parcel.readInt(),
				categoryMedia = parcel.readString()!!
		)

		override fun newArray(size: Int) = arrayOfNulls<StoreCategoryResponse?>(size)
	}
}
