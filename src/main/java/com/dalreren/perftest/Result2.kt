package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * The envelope every community API reply comes in: {"code", "msg", "data"}; code 200 is success.
 */
data class Result2<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val message: String? = null,
    @SerializedName("data") val data: T? = null
) {
    val msg: String?
        get() = message
}

/** The same envelope under the name some services use. */
typealias ResultWrapper<T> = Result2<T>
