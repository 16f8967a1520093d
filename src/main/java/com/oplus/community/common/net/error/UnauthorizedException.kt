package com.oplus.community.common.net.error

/**
 * The server answered 401: the session is not (or no longer) signed in.
 */
class UnauthorizedException(message: String? = null) : CommunityException(CODE_UNAUTHORIZED, message)
