/*
 * Holds one address parsed by Gson under keys that match the property names, and carries it
 * between Android components as a Parcelable. Because every constructor parameter has a default,
 * Kotlin also generates a no-argument constructor, with -1 for the ids and empty strings for the
 * texts. writeToParcel writes the nineteen fields in declaration order, and CREATOR reads them
 * back by position in that same order.
 */
package com.heytap.store.base.core.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddressResponse(
    @SerializedName("addrId") var addrId: Int = -1,
    @SerializedName("areaId") var areaId: String? = "",
    @SerializedName("areaName") var areaName: String? = "",
    @SerializedName("cityId") var cityId: String? = "",
    @SerializedName("cityName") var cityName: String? = "",
    @SerializedName("countryId") var countryId: String? = "",
    @SerializedName("detail") var detail: String = "",
    @SerializedName("firstName") var firstName: String = "",
    @SerializedName("isDefault") var isDefault: Int = 0,
    @SerializedName("lastName") var lastName: String? = "",
    @SerializedName("mobile") var mobile: String? = "",
    @SerializedName("phone") var phone: String = "",
    @SerializedName("postCode") var postCode: String = "",
    @SerializedName("provinceId") var provinceId: String? = "",
    @SerializedName("provinceName") var provinceName: String? = "",
    @SerializedName("receiver") var receiver: String? = "",
    @SerializedName("streetId") var streetId: String? = "",
    @SerializedName("streetName") var streetName: String? = "",
    @SerializedName("userId") var userId: Int = -1
) : Parcelable {

    /**
     * The write order here is the parcel format, so any field added, removed or moved must change
     * in createFromParcel too, or every later value lands on the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(addrId)
        // writeString accepts null and readString returns it back, so the nullable ids and names
        // round-trip as null.
        parcel.writeString(areaId)
        parcel.writeString(areaName)
        parcel.writeString(cityId)
        parcel.writeString(cityName)
        parcel.writeString(countryId)
        // detail, firstName, phone and postCode are non-null, so the reader asserts them with !!
        // and that assertion holds for data written here.
        parcel.writeString(detail)
        parcel.writeString(firstName)
        parcel.writeInt(isDefault)
        parcel.writeString(lastName)
        parcel.writeString(mobile)
        parcel.writeString(phone)
        parcel.writeString(postCode)
        parcel.writeString(provinceId)
        parcel.writeString(provinceName)
        parcel.writeString(receiver)
        parcel.writeString(streetId)
        parcel.writeString(streetName)
        parcel.writeInt(userId)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    // 判断是否为默认地址
    fun isDefaultAddress():Boolean{
        // Only 1 counts as default; 0, -1 or any other value gives false.
        return isDefault == 1
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AddressResponse> {
        override fun createFromParcel(parcel: Parcel): AddressResponse {
            // Arguments are positional, so each read must line up with the matching constructor
            // parameter and with the write order above.
            return AddressResponse(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AddressResponse?> {
            return arrayOfNulls(size)
        }
    }
}
