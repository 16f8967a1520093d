/*
 * Carries a customer's title, level, summary, points, points needed for the next level, expiry and
 * follow-up action, parsed by Gson and made parcelable. Nullable fields stay nullable through the
 * parcel. Strings go through readString, expire uses a presence flag and action uses
 * writeParcelable. The Parcel constructor reads exactly what writeToParcel wrote, in that order.
 */
package com.heytap.user.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse

data class EcInfoResponse(
        /**
         * 标题
         */
        @SerializedName("title")
        private val title: String?,

        /**
         * 等级
         */
        @SerializedName("level")
        private val level: Int,

        /**
         * 摘要
         */
        @SerializedName("summary")
        private val summary: String?,

        /**
         * 积分
         */
        @SerializedName("point")
        private val point: Int,


        /**
         * 下一级需要的积分
         */
        @SerializedName("nextLevelPoint")
        private val nextLevelPoint: Int,


        /**
         * 过期时间
         */
        @SerializedName("expire")
        private val expire: Long?,


        /**
         * 跳转动作
         */
        @SerializedName("action")
        private val action: ActionResponse?
) : Parcelable {
        /**
         * title and summary are passed on as read, so a null written by writeString comes back as
         * null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readParcelable(EcInfoResponse::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeInt(level)
                parcel.writeString(summary)
                parcel.writeInt(point)
                parcel.writeInt(nextLevelPoint)
                // When expire is null, only a 0 flag is written; otherwise a 1 flag is followed by
                // the long, giving [1, expiry].
                if (expire == null) parcel.writeInt(0) else {
                        parcel.writeInt(1)
                        parcel.writeLong(expire)
                }
                // writeParcelable records the action's type as well as its contents, so
                // readParcelable in the constructor can rebuild it or return null.
                parcel.writeParcelable(action, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<EcInfoResponse> {
                override fun createFromParcel(parcel: Parcel): EcInfoResponse {
                        return EcInfoResponse(parcel)
                }

                override fun newArray(size: Int): Array<EcInfoResponse?> {
                        return arrayOfNulls(size)
                }
        }
}
