package com.ixlalor.community.library.net.error

/**
 * @param code  错误码, 低16位为HTTP响应码
 */
class ForumHttpException(code: Int) : ForumException(code, "Error HTTP status codes, code: " + (0x0000_FFFF and code))
