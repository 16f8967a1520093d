/*
 * Carries one product review parsed from JSON by Gson, with star rating, creation time and
 * reviewer details, and makes it Parcelable. writeToParcel and CREATOR.createFromParcel must walk
 * the ten fields in the same order and with the same types, because a Parcel stores no field
 * names.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductReviewDetailVOResponse(
	 @SerializedName("spuCode")  
	 val spuCode: String?,
	 @SerializedName("title")  
	 val title: String?,
	 @SerializedName("star")  
	 val star: Int,
	 @SerializedName("content")  
	 val content: String?,
	 @SerializedName("productName")  
	 val productName: String?,
	 @SerializedName("image")  
	 val image: String?,
	 @SerializedName("createTime")  
	 val createTime: Long,
	 @SerializedName("userName")  
	 val userName: String?,
	 @SerializedName("userAvatar")  
	 val userAvatar: String?,
	 @SerializedName("productUrl")  
	 val productUrl: String?
) : Parcelable {

	/**
	 * Nullable strings are written as they are, so a missing title or image comes back as null;
	 * star and createTime are primitives and always have a value.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(spuCode)
		parcel.writeString(title)
		parcel.writeInt(star)
		parcel.writeString(content)
		parcel.writeString(productName)
		parcel.writeString(image)
		parcel.writeLong(createTime)
		parcel.writeString(userName)
		parcel.writeString(userAvatar)
		parcel.writeString(productUrl)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<ProductReviewDetailVOResponse> {
		/**
		 * Reading an Int or Long out of turn would shift every later string, so keep this sequence
		 * matched to writeToParcel.
		 */
		override fun createFromParcel(parcel: Parcel) = ProductReviewDetailVOResponse(
				spuCode = parcel.readString(),
				title = parcel.readString(),
				star = parcel.readInt(),
				content = parcel.readString(),
				productName = parcel.readString(),
				image = parcel.readString(),
				createTime = parcel.readLong(),
				userName = parcel.readString(),
				userAvatar = parcel.readString(),
				productUrl = parcel.readString()
		)

		override fun newArray(size: Int) = arrayOfNulls<ProductReviewDetailVOResponse?>(size)
	}
}
