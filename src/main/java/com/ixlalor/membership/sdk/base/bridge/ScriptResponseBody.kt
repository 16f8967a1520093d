/*
 * Bridge reply with method, data, code and message, turned into JSON by Gson; code defaults to
 * CODE_OK and the text fields to empty strings.
 */
package com.ixlalor.membership.sdk.base.bridge

import androidx.annotation.Keep

import com.google.gson.Gson

@Keep
data class ScriptResponseBody(var method: String? = "", var data: String? = "",
                              var code: String = BridgeCode.CODE_OK,
                              var msg: String? = "") {

    fun toJson(): String {
        return Gson().toJson(this)
    }
}
