/*
 * Groups price-related strings and an integer reduction field, mapped by Gson field names and
 * passed as a Parcelable. Parcel order is the constructor order. isImmediateReduction is the only
 * field that needs a presence marker, because it is an Int rather than a String.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The empty-string and zero defaults apply only when the Kotlin constructor is called without
 * those arguments. The Parcel constructor passes every value explicitly, so nulls read from a
 * parcel stay null.
 */
data class PriceResponse(
    @SerializedName("condition") private val condition: String? = "",
    @SerializedName("description") private val description: String? = "",
    @SerializedName("isImmediateReduction") private val isImmediateReduction: Int? = 0,
    @SerializedName("local_currency_symbol") private val local_currency_symbol: String? = "",
    @SerializedName("local_customer_display_price") private val local_customer_display_price: String? = "",
    @SerializedName("local_customer_price_in_cents") private val local_customer_price_in_cents: String? = "",
    @SerializedName("name") private val name: String? = "",
    @SerializedName("newDeviceBonus") private val newDeviceBonus: String? = "",
    @SerializedName("oldDeviceBonus") private val oldDeviceBonus: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(condition)
        parcel.writeString(description)
        if (isImmediateReduction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isImmediateReduction)
        }
        parcel.writeString(local_currency_symbol)
        parcel.writeString(local_customer_display_price)
        parcel.writeString(local_customer_price_in_cents)
        parcel.writeString(name)
        parcel.writeString(newDeviceBonus)
        parcel.writeString(oldDeviceBonus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceResponse> {
        override fun createFromParcel(parcel: Parcel): PriceResponse {
            return PriceResponse(parcel)
        }

        override fun newArray(size: Int): Array<PriceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
