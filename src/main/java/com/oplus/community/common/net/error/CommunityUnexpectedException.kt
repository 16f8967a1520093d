package com.oplus.community.common.net.error

/**
 * A reply the client could not make sense of.
 */
class CommunityUnexpectedException(message: String? = null) : CommunityException(CODE_UNEXPECTED, message)
