/*
 * Describes one media item inside a module, such as its type, URL, size and video cover. It
 * parcels its five strings in declaration order, and ModuleMediaResponseCreator reads them back in
 * that same order.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Description:模块中的media列表
 */
data class ModuleMediaResponse(
    @SerializedName(value = "mediaType")
    private val mediaType: String,
    @SerializedName(value = "mediaUrl")
    private val mediaUrl: String,
    @SerializedName(value = "mediaWidth")
    private val mediaWidth: String?,
    @SerializedName(value = "mediaHeight")
    private val mediaHeight: String?,
    @SerializedName(value = "videoCoverImageUrl")
    private val videoCoverImageUrl: String?
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel.writeString records null by itself, so the nullable strings need no presence flag
     * here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
         parcel.writeString(mediaType)
         parcel.writeString(mediaUrl)
         parcel.writeString(mediaWidth)
         parcel.writeString(mediaHeight)
         parcel.writeString(videoCoverImageUrl)
     }

     companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<ModuleMediaResponse> = ModuleMediaResponseCreator()
     }

    class ModuleMediaResponseCreator : Parcelable.Creator<ModuleMediaResponse> {
        override fun createFromParcel(parcel: Parcel): ModuleMediaResponse {
            // mediaType and mediaUrl are non-null properties, so the first two reads are asserted
            // with !!. The read throws NullPointerException if the parcel holds null at either
            // position.
            return ModuleMediaResponse(
                parcel.readString()!!,parcel.readString()!!,
                parcel.readString(),parcel.readString(),parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ModuleMediaResponse?> = arrayOfNulls(size)
    }
}
