/*
 * Carries the FORUM_NET_ERROR code with either a fixed message or a caller-given, possibly null,
 * one.
 */
package com.ixlalor.community.library.net.error

class ForumNetException : ForumException {
    constructor() : super(ErrorCode.FORUM_NET_ERROR.code, "Network connection error.")

    constructor(msg: String?) : super(ErrorCode.FORUM_NET_ERROR.code, msg)
}
