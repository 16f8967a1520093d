package net.ixlalor.forums.dto

import android.os.Parcel
import android.os.Parcelable

data class Medal(
    /**
     * The medal type ID
     */
    val medalId: Int,
    /**
     * Medal name
     */
    val name: String,
    /**
     * Picture url
     */
    val image: String,
    /**
     * Medal intro
     */
    val description: String,
    /**
     * Timestamp of when the medal was obtained, 0 if it is not obtained
     */
    val dateline: Long,
    val data: Int,
    /**
     * Activity to jump to from this medal
     */
    val jump: Activity?
): Parcelable {
    /**
     * A null string from the parcel becomes the literal text "null", since name, image and
     * description cannot be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "null",
            parcel.readString() ?: "null",
            parcel.readString() ?: "null",
            parcel.readLong(),
            parcel.readInt(),
            parcel.readParcelable(Activity::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(medalId)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeLong(dateline)
        parcel.writeInt(data)
        // Nested Parcelable written with the same flags; must stay last to match the constructor's
        // read order.
        parcel.writeParcelable(jump, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Medal> {
        override fun createFromParcel(parcel: Parcel): Medal {
            return Medal(parcel)
        }

        override fun newArray(size: Int): Array<Medal?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Whether the user has obtained this medal
     */
    val obtained: Boolean get() = dateline != 0L
}
