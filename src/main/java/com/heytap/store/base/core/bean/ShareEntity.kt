/*
 * Share content (link, texts, image, type and a coin value) that Gson parses and that is sent as a
 * Parcelable. It is parcelled as five strings, then a shareType presence flag and value, then
 * coinValue. createFromParcel reads the fields back in the same order. Unlike the other beans it
 * is a plain class, so two instances compare by identity.
 */
package com.heytap.store.base.core.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShareEntity(
    @SerializedName("url") var url: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("text") var text: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("img") var img: String?,
    @SerializedName("shareType") var shareType: Int? = 1,
    @SerializedName("coinValue") var coinValue: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(description)
        parcel.writeString(img)
        // shareType is written as a presence flag followed by the value
        val shareType = this.shareType
        if (shareType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shareType)
        }
        parcel.writeString(coinValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareEntity> {
        override fun createFromParcel(parcel: Parcel): ShareEntity {
            // A 0 flag gives null, so a null shareType stays null and does not revert to the
            // default of 1.
            return ShareEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareEntity?> {
            return arrayOfNulls(size)
        }
    }

}
