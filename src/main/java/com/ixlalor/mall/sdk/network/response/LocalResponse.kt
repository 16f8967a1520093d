/*
 * Pairs an original string with its translation and makes the pair Parcelable by hand.
 * writeToParcel writes originString and then translateString, and ParcelCreator reads them back in
 * that same order.
 */
package com.ixlalor.mall.sdk.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocalResponse(
    @SerializedName("originString")
    val originString: String? = "",
    @SerializedName("translateString")
    val translateString: String? = ""
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocalResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LocalResponse> {

        /**
         * Values read from the parcel, null included, replace the empty-string defaults.
         */
        override fun createFromParcel(source: Parcel): LocalResponse {
            return LocalResponse(
                source.readString(),
                source.readString()
            )

        }

        override fun newArray(size: Int): Array<LocalResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(originString)
        writeString(translateString)
    }

}
