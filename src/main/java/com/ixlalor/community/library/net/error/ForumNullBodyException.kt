/*
 * FORUM_NULL_BODY_ERROR exception, raised when a 2xx response has no body.
 */
package com.ixlalor.community.library.net.error

class ForumNullBodyException : ForumException(ErrorCode.FORUM_NULL_BODY_ERROR.code, "Response body is null.")
