/*
 * Generic JSON envelope for bridge replies: an integer code, an optional payload, and a message
 * that defaults to the success tag.
 */
package com.ixlalor.community.jsbridge.base

import json.SerializedName

/**
 * WebView 相应实体类
 */
data class ScriptResponseParams<T>(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("data")
    var data: T? = null,
    @SerializedName("msg")
    var msg: String? = TAG_SUCCESS
) {
    companion object {
        const val TAG_SUCCESS = "success"
    }
}
