package com.heytap.user.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The premium membership's upgrade guide in the member summary (rccUpgradeGuide); no field of it is read here, so it carries none and parcels as nothing.
 */
class PremiumMemberUpgradeGuideResponse() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PremiumMemberUpgradeGuideResponse> {
        override fun createFromParcel(parcel: Parcel): PremiumMemberUpgradeGuideResponse {
            return PremiumMemberUpgradeGuideResponse(parcel)
        }

        override fun newArray(size: Int): Array<PremiumMemberUpgradeGuideResponse?> {
            return arrayOfNulls(size)
        }
    }
}
