/*
 * Gson-mapped group with a nullable list of entries, made Parcelable by hand. writeToParcel writes
 * id and name, then a presence flag; if the list exists it writes the count and each entry's own
 * fields. InfoCreator mirrors that order, so a null list comes back null and an empty list comes
 * back empty, not null.
 */
package com.oplus.community.profile.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfficialGroupInfoDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("list")
    val list: List<OfficialGroupDetailDTO>?
) : Parcelable {
    class InfoCreator : Parcelable.Creator<OfficialGroupInfoDTO> {
        override fun createFromParcel(parcel: Parcel): OfficialGroupInfoDTO {
            val id = parcel.readString()
            val name = parcel.readString()
            // A 0 flag means the list was null; any other value is followed by the item count.
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                // Each item is read with the entry's CREATOR because the writer stores items
                // through the entry's writeToParcel, with no per-item marker.
                ArrayList<OfficialGroupDetailDTO>(count).apply {
                    repeat(count) {
                        add(OfficialGroupDetailDTO.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return OfficialGroupInfoDTO(id, name, list)
        }

        override fun newArray(size: Int): Array<out OfficialGroupInfoDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // Example: a list of two entries writes 1, then 2, then the four strings of each entry, 8
        // strings in all.
        list.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfficialGroupInfoDTO> = InfoCreator()
    }
}
