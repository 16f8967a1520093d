/*
 * Parses data URLs into a content type and decoded body bytes, and exposes the body as a stream.
 * from returns null when no data URL pattern is found, and isDataUrl uses the same regex.
 */
package com.oplus.community.jsbridge.utils

import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.text.Regex

class DataUrl private constructor(
    val contentType: String,
    isBase64: Boolean,
    val bodyData: ByteArray
) {
    companion object {
        /**
         * find is used rather than matches, so the pattern may start anywhere in the string, and
         * any parameter other than ;base64 makes it fail, e.g. "data:text/plain;charset=utf-8,x"
         * gives null.
         */
        private val dataUrlRegex = Regex("data:([^;,]+)?(;base64)?,(.*)")

        @OptIn(ExperimentalEncodingApi::class)
        fun from(url: String): DataUrl? {
            val matchResult = dataUrlRegex.find(url) ?: return null
            // A missing media type defaults to text/plain, so "data:,hi" gives text/plain with the
            // bytes of "hi".
            val contentType = matchResult.groups[1]?.value ?: "text/plain"
            // Base64 is detected only in the metadata before the first comma.
            val isBase64 = matchResult.groups[2] != null
            val data = matchResult.groups[3]?.value.orEmpty()
            val bodyData = if (isBase64) {
                // Malformed Base64 throws IllegalArgumentException instead of returning null.
                Base64.decode(data)
            } else {
                // Plain data is taken as UTF-8 text with no percent-decoding.
                data.toByteArray()
            }
            return DataUrl(contentType, isBase64, bodyData)
        }

        fun isDataUrl(url: String): Boolean {
            return dataUrlRegex.find(url) != null
        }
    }

    fun bodyStream(): InputStream = ByteArrayInputStream(bodyData)
}
