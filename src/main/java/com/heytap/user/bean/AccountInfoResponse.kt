/*
 * Holds a user's account profile, read by Gson from the JSON keys named in each SerializedName,
 * and passes it between Android components through Parcelable. writeToParcel writes the fifteen
 * fields in constructor order. The Parcel constructor reads them back in exactly that order and
 * with the same primitive types, so the two must change together. CREATOR is the entry point the
 * framework uses to rebuild instances from a parcel.
 */
package com.heytap.user.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and fields missing
 * from the JSON keep these defaults; for example, emailVerified and mobileVerified stay at -1.
 */
data class AccountInfoResponse(
        /**
         * 实人认证结果
         */
        @SerializedName("auth")
        private var auth: Boolean = false,
        /**
         * 用户名可修改
         */
        @SerializedName("canModifyName")
        private var canModifyName: Boolean = false,
        /**
         * 国家码
         */
        @SerializedName("country")
        private var country: String = "",
        /**
         * 邮箱
         */
        @SerializedName("email")
        private var email: String = "",
        /**
         * 邮箱验证状态
         */
        @SerializedName("emailVerified")
        private var emailVerified: Int = -1,
        /**
         * openId
         */
        @SerializedName("openId")
        private var openId: String = "",
        /**
         * 用户id
         */
        @SerializedName("userId")
        private var userId: Long = 0L,
        /**
         * 用户名
         */
        @SerializedName("userName")
        private var userName: String = "",
        /**
         * 头像URL
         */
        @SerializedName("avatar")
        private var avatar: String = "",
        /**
         * 到期时间戳
         */
        @SerializedName("expireTime")
        private val expireTime: Long = 0,
        /**
         * 手机
         */
        @SerializedName("mobile")
        private val mobile: String = "",
        /**
         * 手机国家码
         */
        @SerializedName("mobileCountry")
        private val mobileCountry: String = "",
        /**
         * 手机验证状态
         */
        @SerializedName("mobileVerified")
        private val mobileVerified: Int = -1,
        /**
         * 账户登录态
         */
        @SerializedName("token")
        private val token: String = "",
        /**
         * token有效期
         */
        @SerializedName("tokenValidTime")
        private val tokenValidTime: Int = 0,

): Parcelable {
    /**
     * Booleans arrive as ints, where any nonzero value means true. Each readString result is
     * forced non-null with !!, so a null string in the parcel throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt()
    ) {
    }

    /**
     * The order and types here must match the Parcel constructor one for one. Swapping two writes,
     * such as userId (a long) and userName (a string), would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (auth) 1 else 0)
        parcel.writeInt(if (canModifyName) 1 else 0)
        parcel.writeString(country)
        parcel.writeString(email)
        parcel.writeInt(emailVerified)
        parcel.writeString(openId)
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeString(avatar)
        parcel.writeLong(expireTime)
        parcel.writeString(mobile)
        parcel.writeString(mobileCountry)
        parcel.writeInt(mobileVerified)
        parcel.writeString(token)
        parcel.writeInt(tokenValidTime)
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoResponse> {
        override fun createFromParcel(parcel: Parcel): AccountInfoResponse {
            return AccountInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<AccountInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
