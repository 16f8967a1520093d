/*
 * Base callback set for carousel clicks, button presses and exposure, with every hook empty so
 * subclasses override only what they need; it is Parcelable so it can travel inside
 * CarouselEntity.
 */
package com.ixlalor.store.base.home.component.carousel

import android.os.Parcel
import android.os.Parcelable

open class CarouselAction : Parcelable {

    open fun onClick(position: Int, data: CarouselItem) {}

    open fun onFirstButtonClick(position: Int, data: CarouselItem) {}

    open fun onSecondButtonClick(position: Int, data: CarouselItem) {}

    open fun onExpose(position: Int, data: CarouselItem) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int that createFromParcel reads and discards; no other state is stored.
        dest.writeInt(1)
    }

    class CarouselActionCreator : Parcelable.Creator<CarouselAction> {
        override fun createFromParcel(parcel: Parcel): CarouselAction {
            parcel.readInt()
            // This creator always returns the base class, so overridden callbacks are not rebuilt
            // from a parcel.
            return CarouselAction()
        }

        override fun newArray(size: Int): Array<CarouselAction?> {
            return arrayOfNulls<CarouselAction>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselAction> = CarouselActionCreator()
    }
}
