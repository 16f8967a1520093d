/*
 * Holds one store's country, language, view code and domain, mapped from JSON keys by Gson and
 * passed between Android components as a Parcelable. writeToParcel writes the five strings in
 * constructor order and CREATOR reads them back in that same order, so any added or reordered
 * field must change both together.
 */
package com.heytap.store.base.core.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreResponse(
        @SerializedName("countryName")
    var countryName: String,
        @SerializedName("language")
    var language: String,
        @SerializedName("languageCode")
    var languageCode: String? = "en",
        @SerializedName("storeViewCode")
    var storeViewCode: String,
        @SerializedName("storeDomain")
    var storeDomain: String
) : Parcelable {

    /**
     * Reads the strings by position. Only languageCode may come back null; the other four use !!,
     * so they throw if the parcel holds null at their slot.
     */
    companion object CREATOR : Parcelable.Creator<StoreResponse> {
        override fun createFromParcel(parcel: Parcel): StoreResponse {
            return StoreResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StoreResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryName)
        parcel.writeString(language)
        parcel.writeString(languageCode)
        parcel.writeString(storeViewCode)
        parcel.writeString(storeDomain)
    }
}
