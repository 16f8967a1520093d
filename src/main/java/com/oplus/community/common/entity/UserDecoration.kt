/*
 * Carries three nullable strings, which Gson reads from the annotated keys, between Android
 * components as a Parcelable.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserDecoration(
    @SerializedName("appStartUpImg")
    val splashImage: String?,
    @SerializedName("avatarWidget")
    val avatarFrame: String?,
    @SerializedName("homePageCover")
    val userBackground: String?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserDecoration> {
        /**
         * The strings are read by position, so the order must match writeToParcel: splashImage,
         * avatarFrame, then userBackground. A null that was written is read back as null.
         */
        override fun createFromParcel(parcel: Parcel): UserDecoration {
            return UserDecoration(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UserDecoration?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(splashImage)
        parcel.writeString(avatarFrame)
        parcel.writeString(userBackground)
    }

    override fun describeContents(): Int {
        return 0
    }
}
