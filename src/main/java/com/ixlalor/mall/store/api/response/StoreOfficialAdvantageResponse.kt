/*
 * Holds one advantage entry from JSON, made of required text and an optional media URL with its
 * width and height. It parcels the four fields in a fixed order that CREATOR reads back.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreOfficialAdvantageResponse(
	 @SerializedName("text")  
	 val text: String,
	 @SerializedName("mediaUrl")  
	 val mediaUrl: String?,
	 @SerializedName("mediaWidth")  
	 val mediaWidth: Int,
	 @SerializedName("mediaHeight")  
	 val mediaHeight: Int
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(text)
		parcel.writeString(mediaUrl)
		parcel.writeInt(mediaWidth)
		parcel.writeInt(mediaHeight)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<StoreOfficialAdvantageResponse> {
		/**
		 * text gets !! because it is non-null, while mediaUrl may come back as null.
		 */
		override fun createFromParcel(parcel: Parcel) = StoreOfficialAdvantageResponse(
				text = parcel.readString()!!,
				mediaUrl = parcel.readString(),
				mediaWidth = parcel.readInt(),
				mediaHeight = parcel.readInt()
		)

		override fun newArray(size: Int) = arrayOfNulls<StoreOfficialAdvantageResponse?>(size)
	}
}
