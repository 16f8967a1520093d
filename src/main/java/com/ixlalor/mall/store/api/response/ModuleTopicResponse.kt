/*
 * Holds a topic's image, name and URL parsed by Gson, and carries them through a Parcel as three
 * strings. All three fields are private and non-null, so they are used only for parcelling,
 * equality and hashing.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModuleTopicResponse constructor(
    @SerializedName("topicImg")
    private val topicImg: String,
    @SerializedName("topicName")
    private val topicName: String,
    @SerializedName("topicUrl")
    private val topicUrl: String,
) : Parcelable {
    /**
     * The strings are read in the order image, name, URL, matching writeToParcel, and a null in
     * any slot throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topicImg)
        parcel.writeString(topicName)
        parcel.writeString(topicUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly this class can compare equal.
        if (other?.javaClass != ModuleTopicResponse::class.java) return false

        other as ModuleTopicResponse

        if (topicImg != other.topicImg) return false
        if (topicName != other.topicName) return false
        if (topicUrl != other.topicUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Unlike the nullable fields in the sibling classes, each hash is taken directly because
        // none of these fields is nullable.
        var result = topicImg.hashCode()
        result = 31 * result + topicName.hashCode()
        result = 31 * result + topicUrl.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<ModuleTopicResponse> {
        override fun createFromParcel(parcel: Parcel): ModuleTopicResponse {
            return ModuleTopicResponse(parcel)
        }

        override fun newArray(size: Int): Array<ModuleTopicResponse?> {
            return arrayOfNulls(size)
        }
    }
}
