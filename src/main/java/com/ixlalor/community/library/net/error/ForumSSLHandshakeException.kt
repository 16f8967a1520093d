/*
 * FORUM_SSL_ERROR exception whose fixed message blames the device's date and time.
 */
package com.ixlalor.community.library.net.error

class ForumSSLHandshakeException : ForumException(ErrorCode.FORUM_SSL_ERROR.code, "The date and time of the device is incorrect.")
