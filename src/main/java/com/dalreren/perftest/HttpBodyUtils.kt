/*
 * Charset helpers for OkHttp media types and a cipher-suite filter for connection specs. A missing
 * type or charset falls back to UTF-8. When the original type names no charset, resolveCharset
 * also returns that type with "; charset=utf-8" appended; a null type stays null.
 */
package com.dalreren.perftest

import java.nio.charset.Charset
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

fun MediaType?.getCharsetOrDefault(): Charset = this?.charset() ?: CharsetConstants.UTF_8

fun MediaType?.resolveCharset(): Pair<Charset, MediaType?> {
    var charset: Charset = CharsetConstants.UTF_8
    var contentType: MediaType? = this
    if (contentType != null) {
        val resolved = contentType.charset()
        if (resolved == null) {
            charset = CharsetConstants.UTF_8
            contentType = (contentType.toString() + "; charset=utf-8").toMediaTypeOrNull()
        } else {
            charset = resolved
        }
    }
    return charset to contentType
}

/**
 * Keeps the socket-enabled suites that the spec also lists, comparing by name; a spec with no
 * suite list passes the socket's suites through unchanged.
 */
fun ConnectionSpec.filterCipherSuites(socketEnabledCipherSuites: Array<String>): Array<String> {
    return if (cipherSuitesAsString != null) {
        cipherSuitesAsString.intersect(socketEnabledCipherSuites, CipherSuite.ORDER_BY_NAME)
    } else {
        socketEnabledCipherSuites
    }
}
