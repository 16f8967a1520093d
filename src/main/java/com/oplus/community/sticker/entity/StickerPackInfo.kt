package com.oplus.community.sticker.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents a sticker pack which contains a list of stickers and the pack information.
 *
 * @property id the unique identifier of the sticker pack.
 * @property version the version of the sticker pack.
 * @property sort the sort order of the sticker pack.
 * @property name the display name of the sticker pack.
 * @property icon the icon of the sticker pack.
 * @property zipUrl the url of the sticker pack zip file.
 * @property zipSha256 the sha256 hash of the sticker pack zip file.
 * @property stickers the list of stickers in the pack.
 *
 * @property cachedPath the path of the cached zip file.
 */
data class StickerPackInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("version") val version: Int,
    @SerializedName("sort") val sort: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("zipUrl") val zipUrl: String?,
    @SerializedName("zipSha256") val zipSha256: String?,
    @SerializedName("stickers") val stickers: List<StickerInfo>?,
) : Parcelable {
    /**
     * Not part of the constructor, so it is excluded from equals, hashCode, copy and the parcel; a
     * parceled copy always comes back with this null.
     */
    var cachedPath: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Fields are written in a fixed order that createFromParcel must read back exactly; adding
        // or reordering a field means changing both sides together.
        dest.writeLong(id)
        dest.writeInt(version)
        dest.writeInt(sort)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(zipUrl)
        dest.writeString(zipSha256)
        // A leading 0 or 1 flag keeps a null sticker list distinct from an empty one; an empty
        // list writes 1 followed by a size of 0.
        if (stickers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stickers.size)
            // Each sticker is written inline with no per-item marker, so the reader relies on the
            // size written just before to know how many to read.
            stickers.forEach { value ->
                value.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<StickerPackInfo> {
                override fun createFromParcel(parcel: Parcel): StickerPackInfo {
                    val id = parcel.readLong()
                    val version = parcel.readInt()
                    val sort = parcel.readInt()
                    val name = parcel.readString()
                    val icon = parcel.readString()
                    val zipUrl = parcel.readString()
                    val zipSha256 = parcel.readString()
                    // Mirrors the flag written by writeToParcel: 0 restores null, anything else is
                    // followed by the count and that many stickers.
                    val stickers =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val stickerSize = parcel.readInt()
                            List(stickerSize) {
                                StickerInfo.CREATOR.createFromParcel(parcel)
                            }
                        }
                    // cachedPath is not restored here and stays null.
                    return StickerPackInfo(id, version, sort, name, icon, zipUrl, zipSha256, stickers)
                }

                override fun newArray(size: Int): Array<StickerPackInfo?> = arrayOfNulls(size)
            }
    }
}
