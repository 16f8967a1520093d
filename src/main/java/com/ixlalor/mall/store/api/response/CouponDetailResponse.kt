/*
 * Describes one coupon activity: code, name, titles, an expiry time, an optional ActionResponse,
 * start and end times, a status code and a detailsLoaded flag. Gson fills the annotated fields
 * from JSON; detailsLoaded carries no annotation and, like the other var fields, can be changed
 * after creation. The Parcel form writes strings, longs, the action and ints in one fixed order
 * that createFromParcel reads back in constructor order, and equals, hashCode and toString all
 * cover the same ten fields.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse

/**
 *
 * @ClassName      CouponDetailResponse
 */
class CouponDetailResponse(
    @SerializedName("activityCode") val activityCode: String?,
    @SerializedName("activityName") val activityName: String?,
    @SerializedName("mainTitle") val mainTitle: String?,
    @SerializedName("subTitle") val subTitle: String?,
    @SerializedName("expiryTime") private val expiryTime: Long,
    @SerializedName("action") val action: ActionResponse?,
    @SerializedName("activityEndTime") var activityEndTime: Long,
    @SerializedName("activityStartTime") var activityStartTime: Long,
    @SerializedName("activityStatus") var activityStatus: Int,
    var detailsLoaded: Boolean
) : Parcelable {

    /**
     * The four strings may be null; writeString stores a null marker and readString returns null
     * for it, so the reader needs no !! on the way back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.activityCode)
        out.writeString(this.activityName)
        out.writeString(this.mainTitle)
        out.writeString(this.subTitle)
        out.writeLong(this.expiryTime)
        // writeParcelable stores the action's class name and contents, or a null marker when there
        // is no action.
        out.writeParcelable(this.action, flags)
        out.writeLong(this.activityEndTime)
        out.writeLong(this.activityStartTime)
        out.writeInt(this.activityStatus)
        // detailsLoaded becomes 1 or 0, and the reader turns any non-zero int back into true.
        out.writeInt(if (this.detailsLoaded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and objects of any other class before the cast.
        if (javaClass != other?.javaClass) return false

        other as CouponDetailResponse

        if (activityCode != other.activityCode) return false
        if (activityName != other.activityName) return false
        if (mainTitle != other.mainTitle) return false
        if (subTitle != other.subTitle) return false
        if (expiryTime != other.expiryTime) return false
        if (action != other.action) return false
        if (activityEndTime != other.activityEndTime) return false
        if (activityStartTime != other.activityStartTime) return false
        if (activityStatus != other.activityStatus) return false
        if (detailsLoaded != other.detailsLoaded) return false

        return true
    }

    override fun hashCode(): Int {
        // Null strings and a null action add 0; the Long fields use Long.hashCode, which folds the
        // upper and lower 32 bits together, so two values differing only in their upper half still
        // hash apart.
        var result = activityCode?.hashCode() ?: 0
        result = 31 * result + (activityName?.hashCode() ?: 0)
        result = 31 * result + (mainTitle?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + expiryTime.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + activityEndTime.hashCode()
        result = 31 * result + activityStartTime.hashCode()
        result = 31 * result + activityStatus.hashCode()
        result = 31 * result + (if (detailsLoaded) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CouponDetailResponse(activityCode=$activityCode," +
                " activityName=$activityName," +
                " mainTitle=$mainTitle," +
                " subTitle=$subTitle," +
                " expiryTime=$expiryTime," +
                " action=$action," +
                " activityEndTime=$activityEndTime," +
                " activityStartTime=$activityStartTime," +
                " activityStatus=$activityStatus," +
                " detailsLoaded=$detailsLoaded)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponDetailResponse> =
            object : Parcelable.Creator<CouponDetailResponse> {
                // Kotlin evaluates these arguments left to right, so the reads must follow
                // writeToParcel exactly: four strings, expiryTime, action, end time, start time,
                // status, then the flag; note the end time comes before the start time on both
                // sides.
                override fun createFromParcel(parcel: Parcel): CouponDetailResponse {
                    return CouponDetailResponse(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readParcelable<ActionResponse>(CouponDetailResponse::class.java.classLoader),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<CouponDetailResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
