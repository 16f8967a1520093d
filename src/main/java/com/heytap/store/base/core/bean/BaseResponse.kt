/*
 * Gson base for responses with "error" and "error_description", both empty by default and printed
 * by toString.
 */
package com.heytap.store.base.core.bean

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @SerializedName("error")
    var error: String = ""
    @SerializedName("error_description")
    var errorDescription: String = ""
    override fun toString(): String {
        return "BaseResponse(error='$error', errorDescription='$errorDescription')"
    }
}
