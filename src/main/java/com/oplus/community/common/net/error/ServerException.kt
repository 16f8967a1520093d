package com.oplus.community.common.net.error

/**
 * The server answered with a code other than 200. errorInfo is the page that some codes carry in
 * their data (see ErrorHandler.parseSpecialErrorInfo).
 */
class ServerException(
    code: Int = CODE_UNEXPECTED,
    message: String?,
    val errorInfo: SpecialErrorInfo? = null
) : CommunityException(code, message) {
    val errorCode: Int
        get() = code
}
