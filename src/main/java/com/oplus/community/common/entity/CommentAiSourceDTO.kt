/*
 * Describes the source of an AI comment reference, keeping separate light and dark logo URLs from
 * Gson and exposing the one that matches the app's current theme. All four strings are parcelled
 * in declaration order and read back in that order.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.utils.isDarkMode

data class CommentAiSourceDTO(
    @SerializedName("logo") private val lightLogo: String?,
    @SerializedName("darkLogo") private val darkLogo: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String?,
) : Parcelable {

    /**
     * Evaluated on each access rather than stored, so it follows theme changes after parsing; if
     * the chosen variant is null it returns null instead of the other logo.
     */
    val logo get() = if (AccountManager2.getInstance().realApplication.isDarkMode) darkLogo else lightLogo

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            writeString(lightLogo)
            writeString(darkLogo)
            writeString(name)
            writeString(url)
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentAiSourceDTO> {
            override fun createFromParcel(parcel: Parcel): CommentAiSourceDTO = CommentAiSourceDTO(
                lightLogo = parcel.readString(),
                darkLogo = parcel.readString(),
                name = parcel.readString(),
                url = parcel.readString(),
            )

            override fun newArray(size: Int): Array<CommentAiSourceDTO?> = arrayOfNulls(size)
        }
    }
}
