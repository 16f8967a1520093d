/*
 * Holds a title, an action and optional media parsed by Gson, and can be passed through a Parcel.
 * The Parcel constructor must read the fields in the same order that writeToParcel writes them:
 * title, action, then media. Equality and hashing cover all three fields.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse

data class LanternSiteMediaResponse constructor(
    @SerializedName("mainTitle")
    val mainTitle: String?,
    @SerializedName("action")
    val action: ActionResponse?,
    @SerializedName("media")
    val media: ModuleMediaResponse?,
) : Parcelable {
    /**
     * The action is read with this class's class loader, and the media is read only when the
     * preceding int flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(LanternSiteMediaResponse::class.java.classLoader),
        parcel.readInt().let { if (it == 0) null else ModuleMediaResponse.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainTitle)
        parcel.writeParcelable(action, flags)
        // The 0 or 1 flag lets the reader tell a missing media object from a present one, because
        // the media fields are written inline without a class name.
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly this class can compare equal.
        if (other?.javaClass != LanternSiteMediaResponse::class.java) return false

        other as LanternSiteMediaResponse

        if (mainTitle != other.mainTitle) return false
        if (action != other.action) return false
        if (media != other.media) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field folds in as 31 times the running result plus its hash, with null counting as
        // 0.
        var result = mainTitle?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<LanternSiteMediaResponse> {
        override fun createFromParcel(parcel: Parcel): LanternSiteMediaResponse {
            return LanternSiteMediaResponse(parcel)
        }

        override fun newArray(size: Int): Array<LanternSiteMediaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
