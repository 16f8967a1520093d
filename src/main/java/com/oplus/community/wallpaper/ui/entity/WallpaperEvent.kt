/*
 * Server payload for the wallpaper event screen: texts, sample images, watermarks and publishing
 * arguments, which can also travel in a Parcel. Each nullable list or object is preceded by an int
 * flag, 0 for null and 1 for present. A list then has its size and each element's fields. Nested
 * items are written with their own writeToParcel, not writeParcelable, so no class name goes
 * before them. The reader calls each CREATOR directly, following the same flags and counts in the
 * same order.
 */
package com.oplus.community.wallpaper.ui.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WallpaperEvent(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val subtitle: String?,
    @SerializedName("deviceContent")
    val device: String?,
    @SerializedName("button")
    val button: String?,
    @SerializedName("rendering")
    val wallpapers: List<SampleWallpaper>?,
    @SerializedName("watermarkList")
    val watermarks: List<Watermark>?,
    @SerializedName("publish")
    val postArgument: PostArgument?
) : Parcelable {
    /**
     * The four strings come first, in the order writeToParcel writes them. A change to the field
     * order must be made on both the write and the read side.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<SampleWallpaper>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(SampleWallpaper.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<Watermark>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(Watermark.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            PostArgument.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * True when either the title or the subtitle has text. When both are null or empty it is
     * false.
     */
    val hasTitleOrSubtitle: Boolean
        get() {
            return !title.isNullOrEmpty() || !subtitle.isNullOrEmpty()
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(device)
        parcel.writeString(button)
        parcel.writeWallpapersToParcel(wallpapers, flags)
        parcel.writeWatermarksToParcel(watermarks, flags)
        parcel.writePostArgumentToParcel(postArgument, flags)
    }

    /**
     * Writes the flag, count and elements that the constructor's wallpaper branch expects. A null
     * list writes only the 0 flag.
     */
    private fun Parcel.writeWallpapersToParcel(
        objects: List<SampleWallpaper>?,
        flags: Int
    ) {
        if (objects == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(objects.size)
            objects.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    private fun Parcel.writeWatermarksToParcel(
        objects: List<Watermark>?,
        flags: Int
    ) {
        if (objects == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(objects.size)
            objects.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Unlike the lists, the publishing argument has no count. The flag alone says whether its
     * fields follow.
     */
    private fun Parcel.writePostArgumentToParcel(
        postArgument: PostArgument?,
        flags: Int
    ) {
        if (postArgument == null) {
            writeInt(0)
        } else {
            writeInt(1)
            postArgument.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperEvent> {
        override fun createFromParcel(parcel: Parcel): WallpaperEvent {
            return WallpaperEvent(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperEvent?> {
            return arrayOfNulls(size)
        }
    }
}
