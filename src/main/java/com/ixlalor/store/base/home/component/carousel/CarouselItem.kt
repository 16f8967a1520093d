/*
 * Holds the text, color, images and display mode of one carousel slide. Its data-class equals and
 * hashCode are used when CarouselEntity compares item lists. writeToParcel and CarouselItemCreator
 * handle the ten fields in one fixed order, and CarouselEntity relies on that order when it writes
 * items inline.
 */
package com.ixlalor.store.base.home.component.carousel

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

data class CarouselItem (
    var contentType: Int = 1,
    var title: String = "",
    var subTitle: String = "",
    var price: String = "",
    var firstButtonText: String = "",
    var secondButtonText: String = "",
    @ColorInt var textColor: Int = Color.BLACK,
    var imgUrl: String = "",
    var immersiveMode: Int = 1,
    var padImgUrl: String = ""
) : Parcelable {

    /**
     * An item is immersive only when immersiveMode is 0, so the default value 1 is not immersive.
     */
    fun isImmersive(): Boolean {
        return this.immersiveMode == 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.contentType)
        parcel.writeString(this.title)
        parcel.writeString(this.subTitle)
        parcel.writeString(this.price)
        parcel.writeString(this.firstButtonText)
        parcel.writeString(this.secondButtonText)
        // The color travels as its packed ARGB int.
        parcel.writeInt(this.textColor)
        parcel.writeString(this.imgUrl)
        parcel.writeInt(this.immersiveMode)
        parcel.writeString(this.padImgUrl)
    }

    class CarouselItemCreator : Parcelable.Creator<CarouselItem> {
        override fun createFromParcel(parcel: Parcel): CarouselItem {
            // Named arguments are evaluated in source order, which matches the write order. The !!
            // holds because every string was written from a non-null field.
            return CarouselItem(
                contentType = parcel.readInt(),
                title = parcel.readString()!!,
                subTitle = parcel.readString()!!,
                price = parcel.readString()!!,
                firstButtonText = parcel.readString()!!,
                secondButtonText = parcel.readString()!!,
                textColor = parcel.readInt(),
                imgUrl = parcel.readString()!!,
                immersiveMode = parcel.readInt(),
                padImgUrl = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CarouselItem?> {
            return arrayOfNulls<CarouselItem>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselItem> = CarouselItemCreator()
    }
}
