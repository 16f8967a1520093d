/*
 * Holds the agreement version, the latest popup version and two optional dialog contents, mapped
 * from JSON by Gson and passed through Parcel. Each dialog is written as an Int flag, 0 for null
 * and 1 for present, followed by that DialogContent's own parcel data when it is present.
 * createFromParcel reads everything back in the same order.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAgreementInfo(
    @SerializedName("id")
    val version: Long,
    @SerializedName("lastPopupId")
    val latestPopupVersion: Long,
    @SerializedName("fullPopup")
    val firstDialog: DialogContent?,
    @SerializedName("basicPopup")
    val secondDialog: DialogContent?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserAgreementInfo> {
        override fun createFromParcel(parcel: Parcel) = UserAgreementInfo(
            version = parcel.readLong(),
            latestPopupVersion = parcel.readLong(),
            firstDialog = when (parcel.readInt()) {
                0 -> null

                else -> DialogContent.CREATOR.createFromParcel(parcel)
            },
            secondDialog = when (parcel.readInt()) {
                0 -> null

                else -> DialogContent.CREATOR.createFromParcel(parcel)
            },
        )

        override fun newArray(size: Int): Array<out UserAgreementInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(version)
        dest.writeLong(latestPopupVersion)
        when (firstDialog) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                firstDialog.writeToParcel(dest, flags)
            }
        }
        when (secondDialog) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                secondDialog.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
