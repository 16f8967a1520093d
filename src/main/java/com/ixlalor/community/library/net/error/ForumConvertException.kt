/*
 * Fixed-message ForumException with the FORUM_CONVERT_ERROR code. enqueue raises it for Gson
 * syntax failures.
 */
package com.ixlalor.community.library.net.error

class ForumConvertException : ForumException(ErrorCode.FORUM_CONVERT_ERROR.code, "The response cannot be converted to the required entity.")
