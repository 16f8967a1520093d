package com.platform.usercenter.sdk.verifysystembasic.data

import com.platform.usercenter.basic.annotation.Keep

/**
 * A verification's result inside the SDK, before it is mapped for the caller: its code (a result
 * code name such as VERIFY_RESULT_CODE_SUCCESS, or the server's error code), its message, and the
 * ticket of a passed check or whether the user cancelled.
 */
@Keep
data class InnerVerifyResultData(
    var code: String,
    var msg: String? = null,
    var data: Data? = null,
) {
    @Keep
    data class Data(var ticket: String?, var cancel: Boolean)
}
