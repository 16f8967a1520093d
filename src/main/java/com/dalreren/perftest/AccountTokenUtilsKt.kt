package com.dalreren.perftest

import com.platform.usercenter.account.ams.apis.beans.AcAccountToken
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse

/**
 * Converts an [AcApiResponse] containing an [AcAccountToken] to a formatted token string.
 *
 * The resulting string is composed of access token, IDC, brand, and device ID,
 * separated by `&&`. Returns null if the request
 * was unsuccessful or the token data is missing.
 */
fun toTokenString(response: AcApiResponse<AcAccountToken>): String? =
    response.buildTokenString()

private fun AcApiResponse<AcAccountToken>.buildTokenString(): String? {
    if (!isSuccess()) return null

    val token: AcAccountToken = data ?: return null
    val accessToken = token.accessToken
    val idc = token.idc
    // A missing brand falls back to one of two fixed names, chosen as the web login chooses its brand.
    val brand: String = token.brand ?: if (!AppConfigHolder2.isHeytapBrand()) "ONEPLUS" else "HEYTAP"
    val deviceId = token.deviceId

    // A null accessToken, idc or deviceId is written as the text null. Example:
    // "tok&&idc1&&HEYTAP&&dev9".
    return "$accessToken&&$idc&&$brand&&$deviceId"
}
