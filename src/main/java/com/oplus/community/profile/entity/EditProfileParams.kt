/*
 * Parcelable arguments for a profile edit screen: a flag, a size limit, a title and optional text.
 * writeToParcel and ParamsCreator must keep the same field order: the flag is stored as an int 1
 * or 0 and read back as non-zero means true.
 */
package com.oplus.community.profile.entity

import android.os.Parcel
import android.os.Parcelable

data class EditProfileParams(val isUpdateName: Boolean, val limitSize: Int, val title: String, val text: String?) :
    Parcelable {
    class ParamsCreator : Parcelable.Creator<EditProfileParams> {
        override fun createFromParcel(source: Parcel): EditProfileParams {
            return EditProfileParams(
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!,
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<out EditProfileParams?> {
            return arrayOfNulls<EditProfileParams>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isUpdateName) 1 else 0)
        parcel.writeInt(limitSize)
        parcel.writeString(title)
        parcel.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditProfileParams> = ParamsCreator()
    }
}
