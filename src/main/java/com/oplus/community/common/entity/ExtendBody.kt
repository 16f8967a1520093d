/*
 * Holds a reference to external media as three strings. Gson maps the fields to and from JSON, and
 * the class passes between Android components as a Parcelable. The companion's fromUrl builds the
 * common case of type "video" with source "youtube". The parcel creator rebuilds an instance by
 * reading the strings in the same order writeToParcel writes them. Equality and hashing both cover
 * all three fields.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ExtendBody(
    @SerializedName("url")
    var url: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("source")
    var source: String
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ExtendBody> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<ExtendBody> {
            // A null string read from the parcel becomes an empty string, so the non-null
            // properties always get a value.
            override fun createFromParcel(parcel: Parcel) = ExtendBody(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )
            override fun newArray(size: Int): Array<out ExtendBody?> {
                return arrayOfNulls(size)
            }
        }

        fun fromUrl(url: String) = ExtendBody(
            url = url,
            type = "video",
            source = "youtube"
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The write order url, type, source must match the read order in createFromParcel, or the
        // fields would come back silently swapped.
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(source)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendBody) return false

        if (url != other.url) return false
        if (type != other.type) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over the same three fields that equals
        // compares, so equal objects hash alike.
        var result = url.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtendBody(url=$url, type=$type, source=$source)"
    }

}
