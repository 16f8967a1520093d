package com.oplus.community.common.net.error

import com.dalreren.perftest.ApiResult

/**
 * The failure of a common API call (uploads, downloads, checks) as one type: the server's code and
 * message, or the error it was caused by.
 */
class CommonApiException(
    code: Int = CODE_UNEXPECTED,
    message: String? = null,
    cause: Throwable? = null
) : CommunityException(code, message ?: cause?.message, cause) {

    fun <T> toResult(): ApiResult<T> = ApiResult.Failure(this)

    companion object {
        /** Keeps a CommonApiException as it is and wraps any other error. */
        fun fromThrowable(t: Throwable): CommonApiException =
            t as? CommonApiException ?: CommonApiException(
                code = (t as? CommunityException)?.code ?: CODE_UNEXPECTED,
                cause = t
            )
    }
}
