/*
 * Holds one device entry that Gson fills from JSON and that Android passes between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must use the same field order: two
 * strings, then an id flag and value, then an isCurr flag and value. Change both together when
 * adding a field.
 */
package com.heytap.store.base.core.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceEntity(
    @SerializedName("deviceImgUrl") val deviceImgUrl: String?,
    @SerializedName("deviceName") val deviceName: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("isCurr") val isCurrentDevice: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceImgUrl)
        parcel.writeString(deviceName)
        // nullable values are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (isCurrentDevice == null) {
            parcel.writeInt(0)
            // The early return puts no value int after a 0 flag, and createFromParcel only reads a
            // value when the flag is non-zero.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (isCurrentDevice) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceEntity {
            // Values are read in write order; for isCurr, flag 1 followed by 0 gives false, and
            // flag 0 gives null.
            return DeviceEntity(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<DeviceEntity?> {
            return arrayOfNulls(size)
        }
    }
}
