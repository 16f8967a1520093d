package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep

/**
 * The tokens the account server hands out (v3): expiry times in milliseconds, refresh-ahead
 * margins in seconds.
 */
@Keep
data class AcTokenBean(
    val idToken: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val accessTokenExp: Long?,
    val refreshTokenExp: Long?,
    val accessTokenRfAdv: Long?,
    val refreshTokenRfAdv: Long?
)
