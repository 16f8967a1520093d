package com.oplus.community.common.net.util

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Request signatures: the HMAC-SHA256 of the text under the salt, as lower-case hex.
 */
object SignUtils {
    fun sign(content: String, salt: String): String? = runCatching {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(salt.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        mac.doFinal(content.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }.getOrNull()
}
