/*
 * Parcelable type/value pair that callers test with jumpThread or jumpUrl to decide what to open.
 * Both checks also need a non-empty value, so a null or empty value makes both return false.
 */
package net.ixlalor.forums.dto

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Jump target composed by:
 *      * type : "thread" or "link"
 *      * value : the target to open for that type
 */
data class Activity(val type: String?, val value: String?) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them, type then value; swapping the
     * order would swap the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    fun jumpThread(): Boolean {
        // Kotlin's == handles null, so a null type just makes this false.
        return "thread" == type && !TextUtils.isEmpty(value)
    }

    fun jumpUrl(): Boolean {
        return "link" == type && !TextUtils.isEmpty(value)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a static CREATOR field when it
     * rebuilds a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<Activity> {
        override fun createFromParcel(parcel: Parcel): Activity {
            return Activity(parcel)
        }

        override fun newArray(size: Int): Array<Activity?> {
            return arrayOfNulls(size)
        }
    }
}
