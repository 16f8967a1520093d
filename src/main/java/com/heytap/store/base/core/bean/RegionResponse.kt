/*
 * A region name with its list of countries, parcelled as a count, then each CountryResponse's own
 * parcel data, then the region string.
 */
package com.heytap.store.base.core.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegionResponse(
    @SerializedName("countries")
    var countries: MutableList<CountryResponse>,
    @SerializedName("region")
    var region: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countries.size)
        countries.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(region)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionResponse> {
        override fun createFromParcel(parcel: Parcel): RegionResponse {
            // The count written first sets how many CountryResponse records are read before the
            // region string. For example, size 2 means two records.
            val size = parcel.readInt()
            val list = ArrayList<CountryResponse>(size)
            for (i in 0 until size) {
                list.add(CountryResponse.CREATOR.createFromParcel(parcel))
            }
            // The !! throws if the parcel holds a null string at this position.
            return RegionResponse(list, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RegionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
