package com.oplus.community.circle.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oplus.community.common.entity.UserInfo
import kotlinx.parcelize.Parcelize

/**
 * One request to join a private circle, as the circle's join-request list and detail endpoints
 * send it. [status]: 0 waiting, 1 approved, 2 declined. The applicant's name, avatar and
 * signature come from [userInfo].
 */
@Parcelize
data class CircleRequest(
    @SerializedName(value = "applyId", alternate = ["id"]) val id: Long = 0L,
    @SerializedName("circleId") val circleId: Long = 0L,
    @SerializedName("uid") val userId: Long = 0L,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("applyReason") val applyReason: String? = null,
    @SerializedName("ctime") val createTime: Long = 0L,
    @SerializedName("userInfo") val userInfo: UserInfo? = null,
) : Parcelable {
    val nickname: String?
        get() = userInfo?.nickname

    val avatar: String?
        get() = userInfo?.getAvatar()?.getUrl()

    val signature: String?
        get() = userInfo?.signature

    /** A request is handled once it was approved or declined. */
    val isHandled: Boolean
        get() = status != 0
}
