/*
 * Carries the app configuration returned by the server (URL configs, allowed origins, a sid and an
 * expiry time) and passes it between components as a Parcelable. The parcel holds a count, then
 * that many TradeAndCompareUrlConfig records, then the string list, the sid and the long. The
 * creator reads exactly that sequence.
 */
package com.ixlalor.store.global

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * AppConfigResponse
 *
 *
 */
data class AppConfigResponse(
    @SerializedName("tradeAndCompareUrlConfigs")
    var tradeAndCompareUrlConfigs: List<TradeAndCompareUrlConfig> = listOf(),
    @SerializedName("supportOrigins")
    var supportOrigins: List<String> = listOf(),
    @SerializedName("sid")
    var sid: String? = "",
    /**  Time */
    @SerializedName("expireTime")
    val expireTime: Long = 0
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many nested records to read; with two
        // configs, the parcel starts with 2 and then holds each config's own fields.
        parcel.writeInt(tradeAndCompareUrlConfigs.size)
        tradeAndCompareUrlConfigs.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeStringList(supportOrigins)
        parcel.writeString(sid)
        parcel.writeLong(expireTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppConfigResponse> = AppConfigResponseCreator()
    }

    class AppConfigResponseCreator : Parcelable.Creator<AppConfigResponse> {
        override fun createFromParcel(parcel: Parcel): AppConfigResponse {
            val size = parcel.readInt()
            val styleInfos = ArrayList<TradeAndCompareUrlConfig>(size)
            // A count of zero reads no nested records and yields an empty list.
            if (size > 0) {
                for (i in 0 until size) {
                    styleInfos.add(
                        TradeAndCompareUrlConfig.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }
            }
            return AppConfigResponse(
                styleInfos,
                parcel.createStringArrayList() as List<String>,
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AppConfigResponse?> = arrayOfNulls(size)
    }
}
