/*
 * Holds a device type, store view code and token that Gson fills from the JSON fields of the same
 * names, and passes them between Android components as a Parcelable. writeToParcel and
 * ParcelCreator must keep the same field order, because parcel strings are read back by position.
 */
package io.http.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RequestBaseResponse(
    @SerializedName(value = "deviceType")
    private val deviceType: String? = "",
    @SerializedName(value = "storeViewCode")
    private val storeViewCode: String? = "",
    @SerializedName(value = "token")
    private val token: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceType)
        out.writeString(storeViewCode)
        out.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestBaseResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RequestBaseResponse> {
        /**
         * Reads the three strings in the order writeToParcel wrote them. A null that was written
         * comes back as null, not as the empty-string default.
         */
        override fun createFromParcel(parcel: Parcel) = RequestBaseResponse(
            deviceType = parcel.readString(),
            storeViewCode = parcel.readString(),
            token = parcel.readString()
        )

        override fun newArray(size: Int): Array<RequestBaseResponse?> = arrayOfNulls(size)
    }
}
