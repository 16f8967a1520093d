package com.ixlalor.store.base.home.component.fullimage

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

/**
 * The store home's full-width image module: the image, its title, subtitle and topic, their colours
 * and the optional button. The tap action is not parcelled: an unparcelled entity has none.
 */
data class FullImageEntity(
    var imgUrl: String = "",
    var title: String = "",
    var subTitle: String = "",
    @ColorInt
    var textColor: Int = -1,
    @ColorInt
    var titleColor: Int = -1,
    var topic: String = "",
    var showButton: Boolean = false,
    var btnText: String = "",
    var action: FullImageAction? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeInt(textColor)
        parcel.writeInt(titleColor)
        parcel.writeString(topic)
        parcel.writeInt(if (showButton) 1 else 0)
        parcel.writeString(btnText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullImageEntity> = object : Parcelable.Creator<FullImageEntity> {
            override fun createFromParcel(parcel: Parcel): FullImageEntity = FullImageEntity(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<FullImageEntity?> = arrayOfNulls(size)
        }
    }
}
