package com.oplus.community.common.listener

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Parcelable wrapper around a callback; the callback is written to the parcel as a Serializable.
 */
class Action(private val action: () -> Unit): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Cast throws ClassCastException unless the callback is Serializable.
        dest.writeSerializable(action as Serializable)
    }

    companion object CREATOR: Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            // Unchecked cast; the stored object must be the same no-argument callback that was
            // written.
            val action = parcel.readSerializable() as () -> Unit
            return Action(action)
        }

        override fun newArray(size: Int): Array<out Action?> {
            return arrayOfNulls(size)
        }
    }
}
