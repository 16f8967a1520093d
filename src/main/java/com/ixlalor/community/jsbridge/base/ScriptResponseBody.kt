/*
 * Reply to a bridge call carrying the callback id, a parameter string and a result code that
 * defaults to CODE_SERVICE_OK; toJson serializes it through JsonUtils.
 */
package com.ixlalor.community.jsbridge.base

import pd.c_2

import utils.JsonUtils

data class ScriptResponseBody(
    @c_2("callId")
    var callId: String? = "",
    @c_2("params")
    var params: String? = "",
    @c_2("code")
    var code: Int = BridgeCode.CODE_SERVICE_OK
) : NoProguard {
    fun toJson(): String {
        return JsonUtils.toJson(this)
    }
}
