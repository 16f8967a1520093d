package com.heytap.user.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The premium membership's benefits in the member summary (rccPremiumInfo); no field of it is read here, so it carries none and parcels as nothing.
 */
class RccPremiumInfoResponse() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RccPremiumInfoResponse> {
        override fun createFromParcel(parcel: Parcel): RccPremiumInfoResponse {
            return RccPremiumInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<RccPremiumInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
