/*
 * Holds the data for one image card: image url, texts, button text color, date and an optional
 * action for its callbacks. It is made Parcelable by hand. writeToParcel writes the fields in a
 * fixed order, and createFromParcel reads them back in that same order.
 */
package com.ixlalor.store.base.home.component.singleimge

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

data class SingleImageEntity(
    var imgUrl:String = "",
    var title:String = "",
    var subTitle:String = "",
    var topic:String = "",
    var buttonText:String = "",
    @ColorInt
    val buttonTextColor:Int = -16777216,
    var date:String = "",
    var action:SingleImageAction? = null
):Parcelable{


    //开始封装 Parcelable 部分
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match createFromParcel field for field, because swapping two writes
        // would shift every later read.
        parcel.writeString(imgUrl)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(topic)
        parcel.writeString(buttonText)
        parcel.writeInt(buttonTextColor)
        parcel.writeString(date)
        parcel.writeParcelable(action,flags)
    }

    class SingleImageEntityCreator : Parcelable.Creator<SingleImageEntity> {
        override fun createFromParcel(parcel: Parcel): SingleImageEntity {
            // Reads follow writeToParcel's order. The !! hold because the non-null String fields
            // are never written as null, and a null action comes back as null.
            return SingleImageEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable<SingleImageAction>(SingleImageEntity::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SingleImageEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleImageEntity> = SingleImageEntityCreator()
    }

}
