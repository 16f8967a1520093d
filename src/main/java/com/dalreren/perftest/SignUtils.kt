package com.dalreren.perftest

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

/**
 * The store API's request signature (RSA2: SHA256withRSA over the sorted parameters).
 */
object SignUtils {

    /** "k1=v1&k2=v2..." of the parameters sorted by name, without "sign" and empty values. */
    @JvmStatic
    fun getSignContent(params: Map<String, String>): String =
        params.toSortedMap().filter { it.key != "sign" && it.value.isNotEmpty() }
            .entries.joinToString("&") { "${it.key}=${it.value}" }

    /** Signs [content] with the Base64 PKCS#8 [privateKey]; throws when the key is not one. */
    @JvmStatic
    fun sign(content: String, privateKey: String, charset: String): String {
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)))
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(key)
        signature.update(content.toByteArray(charset(charset)))
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
    }
}
