/*
 * One bridge call: method name, raw JSON parameters and callback id, all nullable.
 */
package com.ixlalor.community.jsbridge.base

import pd.c_2

data class ScriptRequestBody(
    @c_2("method")
    var method: String?,
    @c_2("params")
    var params: String?,
    @c_2("callId")
    var callId: String?
) : NoProguard
