/*
 * Generic envelope that Gson fills from a mall API reply: a ret status, a payload typed by T,
 * error text and codes, and optional paging in Page.
 */
package com.heytap.store.base.core.bean

import com.google.gson.annotations.SerializedName

data class HttpMallResponse<T>(
    @SerializedName("ret") val ret: Int,
    @SerializedName("data") val data: T,
    @SerializedName("errMsg") val errMsg: String,
    @SerializedName("errCode") val errCode: String,
    @SerializedName("subCode") val subCode: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("responseId") val responseId: String? = null,
    @SerializedName("page") val page: Page? = null
)
