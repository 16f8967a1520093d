package com.oplus.community.common.net.error

/**
 * The signed-in account has been deactivated.
 */
class UserDeactivatedException(code: Int = CODE_UNEXPECTED, message: String? = null) : CommunityException(code, message)
