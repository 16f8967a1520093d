/*
 * Catch-all ForumException with the FORUM_UNEXPECTED_ERROR code, for failures matching no other
 * category.
 */
package com.ixlalor.community.library.net.error

class ForumUnexpectedException : ForumException(ErrorCode.FORUM_UNEXPECTED_ERROR.code, "Unexpected error.")
