/*
 * Status code strings for bridge replies; API error codes get a 0x prefix, so 500 becomes 0x500.
 */
package com.ixlalor.membership.sdk.base.bridge

object BridgeCode {
    const val CODE_OK = "200"
    const val CODE_COMMON_ERROR = "1000"
    const val CODE_NOT_FIND_METHOD = "1001"
    const val CODE_ONLY_TEST = "2000"

    fun covertApiErrorCode(errorCode: String): String {
        return "0x$errorCode"
    }
}
