/*
 * Wraps a payload of type T for the page under the keys code, data and msg. It defaults to result
 * code 0 and the message "success".
 */
package com.oplus.community.jsbridge.base

import com.google.gson.annotations.SerializedName

/**
* Description : return h5 jsbridge params
**/
data class ScriptResponseParams<T>(
    @SerializedName("code") var code: Int = BridgeCode.CODE_RESULT_OK,
    @SerializedName("data") var params: T? = null,
    @SerializedName("msg") var msg: String? = TAG_SUCCESS
) {
    /**javascript result message tags*/
    companion object {
        const val TAG_SUCCESS = "success"
        const val TAG_FAILURE = "Failure"
    }
}
