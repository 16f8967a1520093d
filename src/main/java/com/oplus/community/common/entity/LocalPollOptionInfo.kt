/*
 * Holds one poll option being edited, with its type, text, an optional attachment, hints and a
 * selected day count. It passes between Android components as a Parcelable. As a data class it
 * gets equals, hashCode and copy built from all five properties.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable

data class LocalPollOptionInfo(
    val type: Int = 0,
    val text: String? = null,
    val attachmentUiModel: AttachmentUiModel? = null,
    val hints: String? = null,
    val selectDays: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<LocalPollOptionInfo> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<LocalPollOptionInfo> {
            override fun createFromParcel(parcel: Parcel) = LocalPollOptionInfo(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    AttachmentUiModel.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<out LocalPollOptionInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(type)
        parcel.writeString(text)
        if (attachmentUiModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline rather than with writeParcelable, matching the direct CREATOR call on
            // the read side.
            attachmentUiModel.writeToParcel(parcel, flags)
        }
        parcel.writeString(hints)
        parcel.writeInt(selectDays)
    }
}
