package com.oplus.community.common.net.error

/**
 * The request did not reach the server (no network, unknown host); message is the text to show.
 */
class CommunityNetException(message: String? = null) : CommunityException(CODE_NET_ERROR, message)
