package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep

/**
 * The claims of an id token (its middle, Base64 part) that the SDK reads.
 */
@Keep
data class IdTokenPayload(val ssoid: String?, val idc: String?, val brand: String?, val country: String?, val exp: Long?)
