/*
 * Bridge request with a method name, its params and a callback name, turned into JSON by Gson.
 */
package com.ixlalor.membership.sdk.base.bridge

import androidx.annotation.Keep

import com.google.gson.Gson

@Keep
data class ScriptRequestBody(
    var method: String? = "",
    var params: String? = "",
    var callback: String? = "",
) {
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
