/*
 * Carries prefill values for a new post, read by Gson under the serialized names shown, and passes
 * them between components as a Parcelable. The circle id, tab id and topic list stay raw strings
 * inside the object and are converted only when read.
 */
package com.oplus.community.publisher.ui.entry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oplus.community.model.entity.TopicalBody

/**
 * 回填内容
 */
data class PrefillContent(
    @SerializedName("subject")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("circleId")
    private val _circleId: String? = null,
    @SerializedName("circleTabId")
    private val _circleTabId: String? = null,
    @SerializedName("topicInfo")
    private val _topics: String? = null
) : Parcelable {

    /**
     * A missing or non-numeric id gives -1. For example "123" gives 123 and "abc" gives -1.
     * getCircleTabId follows the same rule.
     */
    fun getCircleId(): Long = _circleId?.toLongOrNull() ?: -1L

    fun getCircleTabId(): Long = _circleTabId?.toLongOrNull() ?: -1L

    /**
     * Returns null when topicInfo is absent; otherwise the raw string is handed to
     * TopicalBody.parseList.
     */
    fun getTopics() = _topics?.let { TopicalBody.parseList(it) }

    /**
     * Five nullable strings are written in constructor order. createFromParcel passes them to the
     * constructor by position, so the write order must match the parameter order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(_circleId)
        parcel.writeString(_circleTabId)
        parcel.writeString(_topics)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrefillContent> {
        override fun createFromParcel(parcel: Parcel): PrefillContent {
            return PrefillContent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrefillContent?> {
            return arrayOfNulls(size)
        }
    }
}
