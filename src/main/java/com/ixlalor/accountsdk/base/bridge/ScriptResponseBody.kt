/*
 * Response sent back to scripts; its defaults mean success with empty error fields.
 */
package com.ixlalor.accountsdk.base.bridge

import com.google.gson.Gson
import com.ixlalor.accountsdk.base.NoProguard

data class ScriptResponseBody(var method: String?, var data: String?,
                              var code: Int = BridgeCode.CODE_SERVICE_OK,
                              var errCode: String? = "",
                              var errMsg: String? = "") : NoProguard {


    fun toJson(): String {
        // Gson skips null fields by default, so a null method or data is absent from the JSON.
        return Gson().toJson(this)
    }
}
