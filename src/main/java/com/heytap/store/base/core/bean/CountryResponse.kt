/*
 * Describes one country entry with its API, store and cookie domains, currency, flag image URL and
 * store list, read by Gson and passed along as a Parcelable. Strings are written and read in
 * declaration order. The stores are framed by writing a count first, then each StoreResponse's own
 * fields.
 */
package com.heytap.store.base.core.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CountryResponse(
    @SerializedName("apiDomain")var apiDomain:String,
    @SerializedName("countryCode")var countryCode:String,
    @SerializedName("countryImgUrl")var countryImgUrl:String,
    @SerializedName("currency")var currency:String,
    @SerializedName("store")var store:List<StoreResponse>,
    @SerializedName("storeDomain")var storeDomain:String,
    @SerializedName("cookieDomain")var cookieDomain:MutableList<String>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiDomain)
        parcel.writeString(countryCode)
        parcel.writeString(countryImgUrl)
        parcel.writeString(currency)
        // The count lets the reader know how many stores to decode; two stores writes 2, then two
        // StoreResponse blocks.
        parcel.writeInt(store.size)
        store.forEach{
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(storeDomain)
        parcel.writeStringList(cookieDomain)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryResponse> {
        override fun createFromParcel(parcel: Parcel): CountryResponse {
            // The list builder calls StoreResponse.CREATOR once per index, each read consuming the
            // next store block, before storeDomain is read.
            return CountryResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                MutableList<StoreResponse>(parcel.readInt()) { StoreResponse.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<CountryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
