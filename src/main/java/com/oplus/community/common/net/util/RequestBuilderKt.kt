package com.oplus.community.common.net.util

import okhttp3.Request
import java.net.URLEncoder

/**
 * Sends [value] as the header [name]; an empty value sends nothing. [encode] URL-encodes values
 * that may hold characters a header cannot carry.
 */
fun Request.Builder.addParam(name: String, value: String?, encode: Boolean = false): Request.Builder {
    if (value.isNullOrEmpty()) return this
    return header(name, if (encode) URLEncoder.encode(value, "UTF-8") else value)
}
