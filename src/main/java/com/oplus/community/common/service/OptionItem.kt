/*
 * Carries one option entry (order, type, view id, drawable and string resource) across a Parcel.
 * writeToParcel writes the five ints in constructor order and OptionItemCreator reads them back
 * positionally in that same order, so the two must be changed together.
 */
package com.oplus.community.common.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

data class OptionItem(
    private val order: Int,
    val type: Int,
    @IdRes val id: Int,
    @DrawableRes private val icon: Int,
    @StringRes private val label: Int
) : Parcelable {

    companion object {
        /**
         * Android looks up CREATOR as a static field on Parcelable classes, which is why it is
         * exposed with JvmField.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR = OptionItemCreator()
    }

    class OptionItemCreator : Parcelable.Creator<OptionItem> {
        override fun createFromParcel(parcel: Parcel): OptionItem {
            // Reads order, type, id, icon, label, matching the write order.
            return OptionItem(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<OptionItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(order)
        dest.writeInt(type)
        dest.writeInt(id)
        dest.writeInt(icon)
        dest.writeInt(label)
    }

    override fun describeContents(): Int {
        return 0
    }
}
