/*
 * Holds a topic category defined on the server, read from the JSON fields id and name, and lets it
 * be passed between Android components as a Parcelable.
 */
package com.oplus.community.topic.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * TopicCategory represents Topic category defined on server.
 * @property id Category id.
 * @property title Category title.
 */
data class TopicCategory(
    @SerializedName("id") private val id: Long,
    @SerializedName("name") val title: String,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, a long id and then the title; a
     * null title throws here.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
    )

    /**
     * Get the category's ID.
     */
    fun getId() = id

    override fun describeContents() = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = with(dest) {
        // This write order must match the Parcel constructor's read order, or id and title would
        // be misread.
        writeLong(id)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicCategory> =
            object : Parcelable.Creator<TopicCategory> {
                override fun createFromParcel(source: Parcel): TopicCategory = TopicCategory(source)

                override fun newArray(size: Int): Array<TopicCategory?> = arrayOfNulls(size)
            }
    }
}
