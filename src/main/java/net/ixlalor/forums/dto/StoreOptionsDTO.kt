/*
 * Holds home page settings and makes them Parcelable so Android can pass them between components.
 * writeToParcel writes the three fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package net.ixlalor.forums.dto

import android.os.Parcel
import android.os.Parcelable

data class StoreOptionsDTO(
        //Home page URL
        var homePageUrl: String,
        var homePageSwitch: String,
        //Whether this is the default home page
        var isDefaultHomePage: Int) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(homePageUrl)
        parcel.writeString(homePageSwitch)
        parcel.writeInt(isDefaultHomePage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreOptionsDTO> {
        override fun createFromParcel(parcel: Parcel): StoreOptionsDTO {
            return StoreOptionsDTO(parcel)
        }

        override fun newArray(size: Int): Array<StoreOptionsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
