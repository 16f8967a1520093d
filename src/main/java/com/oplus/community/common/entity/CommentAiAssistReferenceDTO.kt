/*
 * Represents one reference behind an AI-assisted comment: title, summary, link, a numeric type, an
 * optional source and author, and a creation time. Derived getters expose the source's url, logo
 * and name and classify the type, giving null or false when the source or type is absent.
 * Parcelling writes each nullable object or type behind a 0/1 presence marker that
 * createFromParcel checks in the same order.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommentAiAssistReferenceDTO(
    @SerializedName("id") private val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("summary") val summary: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("type") private val type: Int?,
    @SerializedName("sourceInfo") private val sourceInfo: CommentAiSourceDTO?,
    @SerializedName("userBasicInfo") val userInfo: UserInfo?,
    @SerializedName("ctime") val time: Long,
) : Parcelable {
    /**
     * Each source getter yields null when sourceInfo is null; sourceLogo also picks the dark or
     * light variant through CommentAiSourceDTO.logo.
     */
    val sourceUrl: String?
        get() = sourceInfo?.url

    val sourceLogo: String?
        get() = sourceInfo?.logo

    val sourceName: String?
        get() = sourceInfo?.name

    val isTypeThree: Boolean
        get() = type == 3

    val hasSummary: Boolean
        get() = !summary.isNullOrEmpty()

    /**
     * A null type makes both this and isTypeThree false; isSupportedType returns exactly this
     * value.
     */
    val isTypeZeroToTwo: Boolean
        get() = type == 0 || type == 1 || type == 2

    val isSupportedType: Boolean
        get() = isTypeZeroToTwo

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(summary)
        dest.writeString(url)
        // Writes 0 for a null type, otherwise 1 followed by the value, so type 3 becomes the ints
        // 1, 3.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        if (sourceInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sourceInfo.writeToParcel(dest, flags)
        }
        if (userInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userInfo.writeToParcel(dest, flags)
        }
        dest.writeLong(time)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentAiAssistReferenceDTO> {
            // Named arguments follow writeToParcel's order; each marker read decides whether the
            // next value is read at all, so a 0 moves straight on to the following field.
            override fun createFromParcel(parcel: Parcel): CommentAiAssistReferenceDTO = CommentAiAssistReferenceDTO(
                id = parcel.readLong(),
                title = parcel.readString(),
                summary = parcel.readString(),
                url = parcel.readString(),
                type = if (parcel.readInt() == 0) null else parcel.readInt(),
                sourceInfo = if (parcel.readInt() == 0) null else CommentAiSourceDTO.CREATOR.createFromParcel(parcel),
                userInfo = if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                time = parcel.readLong(),
            )

            override fun newArray(size: Int): Array<CommentAiAssistReferenceDTO?> = arrayOfNulls(size)
        }
    }
}
