/*
 * Server response envelope. Success means ret equals the string "1", so a null ret counts as
 * failure; failures carry errCode and errMsg.
 */
package com.ixlalor.membership.sdk.https.response

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
public data class BaseResponse<T>(
    var ret: String?,
    var errCode: String?,
    var errMsg: String?,
    var data: T?
) {
    companion object {
        fun<T> isSuccess(response: BaseResponse<T>): Boolean {
            return TextUtils.equals(response.ret, "1")
        }
    }
}
