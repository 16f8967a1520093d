package com.platform.usercenter.sdk.verifysystembasic.data

import com.platform.usercenter.basic.annotation.Keep

/**
 * The verification result that goes back to the caller's handler as JSON: the caller's result
 * code, the message, the ticket of a passed check, and the business id and request code of the
 * request it answers.
 */
@Keep
data class VerifyResultData(
    val code: String?,
    val msg: String?,
    val ticket: String?,
    val businessId: String?,
    val requestCode: String?,
)
