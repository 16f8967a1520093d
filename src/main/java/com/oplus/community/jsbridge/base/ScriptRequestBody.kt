/*
 * Carries one call from the page to native code: a method name, a raw params string and a callId,
 * serialized under those keys.
 */
package com.oplus.community.jsbridge.base

import com.google.gson.annotations.SerializedName
import com.ixlalor.community.jsbridge.base.NoProguard

data class ScriptRequestBody(
    @SerializedName("method") var method: String?,
    @SerializedName("params") var params: String?,
    @SerializedName("callId") var callId: String?
) : NoProguard
