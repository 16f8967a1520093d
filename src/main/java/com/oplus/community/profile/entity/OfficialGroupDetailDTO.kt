/*
 * Gson-mapped group entry with four nullable strings, also Parcelable so it can travel in a
 * Bundle. DetailCreator reads the strings in the same order writeToParcel writes them: id, name,
 * description, url. OfficialGroupInfoDTO reuses both sides to store list items inline.
 */
package com.oplus.community.profile.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfficialGroupDetailDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("url")
    val url: String?
) : Parcelable {
    class DetailCreator : Parcelable.Creator<OfficialGroupDetailDTO> {
        override fun createFromParcel(parcel: Parcel): OfficialGroupDetailDTO {
            return OfficialGroupDetailDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<out OfficialGroupDetailDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfficialGroupDetailDTO> = DetailCreator()
    }
}
