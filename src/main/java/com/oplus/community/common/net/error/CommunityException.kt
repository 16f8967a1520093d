package com.oplus.community.common.net.error

/**
 * Base of the errors a community API call ends with: code is the envelope's code (or one of the
 * client-side codes below), message the text to show.
 */
open class CommunityException(val code: Int, message: String?, cause: Throwable? = null) : Exception(message, cause) {
    companion object {
        const val CODE_UNAUTHORIZED = 401
        const val CODE_NET_ERROR = -1001
        const val CODE_UNEXPECTED = -1
    }
}
