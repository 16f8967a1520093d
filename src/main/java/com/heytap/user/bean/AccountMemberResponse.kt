/*
 * Combines a member's account profile, customer benefits, premium benefits, device binding state
 * and upgrade guide into one response that Gson parses and that can be parcelled. Most nested
 * objects are optional, so writeToParcel puts a 0 or 1 presence flag before each one. The Parcel
 * constructor reads that flag before deciding whether to rebuild the object through its CREATOR.
 * deviceAction instead goes through writeParcelable and readParcelable. Reads and writes must stay
 * in the same order.
 */
package com.heytap.user.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse

/**
 * isLogout has no SerializedName, so Gson maps it from a JSON key spelled the same as the field.
 * Like premiumOpen, it defaults to false when the key is absent.
 */
data class AccountMemberResponse(
    /**
     * 账户信息
     */
    @SerializedName("accountInfo")
    private val accountInfo: AccountInfoResponse? = null,
    /**
     * 顾客权益
     */
    @SerializedName("ecInfo")
    private val ecInfo: EcInfoResponse? = null,
    /**
     * premiun会员权益
     */
    @SerializedName("rccPremiumInfo")
    private val rccPremiumInfo: RccPremiumInfoResponse? = null,

    /**
     * 已绑定设备
     */
    @SerializedName("hasDevice")
    private val hasDevice: Boolean? = null,

    /**
     * 设备action 文本提示、跳转
     */
    @SerializedName("deviceAction")
    private val deviceAction: ActionResponse? = null,
    /**
     * premium会员升级引导
     */
    @SerializedName("rccUpgradeGuide")
    private val rccUpgradeGuide: PremiumMemberUpgradeGuideResponse? = null,
    /**
     * 会员是否开通premium
     */
    @SerializedName("premiumOpen")
    private val premiumOpen: Boolean = false,
    /**
     * 已绑定设备齿轮跳转地址
     */
    @SerializedName("deviceActionUrl")
    private val deviceActionUrl: DeviceActionUrl? = null,

    /**
     * 帐户是否注销
     */
    private val isLogout: Boolean = false
) : Parcelable {
    /**
     * Each nested bean is read in place right after its flag, so its position alone decides which
     * CREATOR parses the next bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else AccountInfoResponse.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else EcInfoResponse.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else RccPremiumInfoResponse.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readParcelable(AccountMemberResponse::class.java.classLoader),
        parcel.readInt().let { if (it == 0) null else PremiumMemberUpgradeGuideResponse.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { it != 0 },
        parcel.readInt().let { if (it == 0) null else DeviceActionUrl.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { it != 0 }
    ){}

    /**
     * Nested objects are written inline after their flag rather than as self-describing
     * Parcelables, so the reader must know each type from its position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (accountInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            accountInfo.writeToParcel(parcel, flags)
        }
        if (ecInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            ecInfo.writeToParcel(parcel, flags)
        }

        if (rccPremiumInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rccPremiumInfo.writeToParcel(parcel, flags)
        }
        if (hasDevice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasDevice) 1 else 0)
        }

        parcel.writeParcelable(deviceAction, flags)
        if (rccUpgradeGuide == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rccUpgradeGuide.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (premiumOpen) 1 else 0)

        if (deviceActionUrl == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            deviceActionUrl.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (isLogout) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountMemberResponse> {
        override fun createFromParcel(parcel: Parcel): AccountMemberResponse {
            return AccountMemberResponse(parcel)
        }

        override fun newArray(size: Int): Array<AccountMemberResponse?> {
            return arrayOfNulls(size)
        }
    }
}
