/*
 * Holds a reply from native code to the page. It carries a callId, params and a status code that
 * defaults to 200, and it is serialized through JsonUtils.toJson. jsMethodName has no
 * SerializedName annotation.
 */
package com.oplus.community.jsbridge.base

import com.google.gson.annotations.SerializedName
import com.ixlalor.community.jsbridge.base.NoProguard
import com.dalreren.perftest.JsonUtils

data class ScriptResponseBody(
    @SerializedName("callId") var callId: String? = "",
    @SerializedName("params") var params: String? = "",
    @SerializedName("code") var code: Int = BridgeCode.CODE_SERVICE_OK,
    var jsMethodName: String? = null
) :
    NoProguard {
    fun toJson() =
        JsonUtils.toJson(this)

    companion object {
        /**Call Js MethodName Key*/
        const val CALL_JS_METHOD_IN_MAP = "call_js_method_in_map"
    }

    /**
     * A reply marks itself by carrying this exact constant as its params value.
     */
    fun isCallJsMethodInMap() = this.params == CALL_JS_METHOD_IN_MAP
}
