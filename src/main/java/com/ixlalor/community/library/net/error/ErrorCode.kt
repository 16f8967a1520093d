package com.ixlalor.community.library.net.error

/**
 * ForumException have an error code value.
 *
 * - [NO_ERROR]: 没有错误
 * - [FORUM_NULL_BODY_ERROR]: 无返回结果的错误
 * - [FORUM_HTTP_ERROR]: HTTP错误
 * - [FORUM_NET_ERROR]: 网络错误
 * - [FORUM_CONVERT_ERROR]: 转化器错误
 * - [FORUM_SSL_ERROR]: 证书错误
 * - [FORUM_UNEXPECTED_ERROR]: 未知错误
 *
 */
enum class ErrorCode private constructor(val code: Int) {

    /**
     * No error.
     */
    NO_ERROR(0x00000000),
    /**
     * Response body is null.
     */
    FORUM_NULL_BODY_ERROR(0x01010000),
    /**
     * Error HTTP status codes
     */
    FORUM_HTTP_ERROR(0x01020000),
    /**
     * Network connection error.
     */
    FORUM_NET_ERROR(0x01030000),
    /**
     * The response cannot be converted to the required entity.
     */
    FORUM_CONVERT_ERROR(0x0104_0000),
    /**
     * The date and time of the device is incorrect.
     */
    FORUM_SSL_ERROR(0x01050000),
    /**
     * Unexpected error.
     */
    FORUM_UNEXPECTED_ERROR(-0x00000001);

    /**
     * Each category code uses only the high 16 bits, leaving the low 16 bits for an HTTP status.
     * For example, FORUM_HTTP_ERROR or 404 gives 0x01020194.
     */
    companion object
}
