/*
 * Parses a Base64 X.509 RSA public key and encrypts byte arrays with RSA/ECB/PKCS1Padding. Longer
 * input is split into chunks, each passed to its own doFinal call, and the outputs are joined;
 * failures are logged and return null.
 */
package com.dalreren.perftest

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.PublicKey
import java.security.interfaces.RSAKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

private fun Cipher.doFinalInBlocks(content: ByteArray, blockSize: Int): ByteArray {
    return ByteArrayOutputStream().use { output ->
        var offset = 0
        while (offset < content.size) {
            val remainingLength: Int = content.size - offset
            val blockLength = if (remainingLength > blockSize) blockSize else remainingLength
            val doFinal = this.doFinal(content, offset, blockLength)
            output.write(doFinal, 0, doFinal.size)
            // The last, shorter chunk also advances by blockSize, which moves offset past the end
            // and ends the loop.
            offset += blockSize
        }
        output.toByteArray()
    }
}

fun ByteArray.encryptWithRsa(pubKey: PublicKey?): ByteArray? {
    if (pubKey == null) return null
    try {
        val rsaPubKey: RSAKey? = pubKey as? RSAPublicKey
        val modulusLength = rsaPubKey?.modulus?.bitLength() ?: 2048
        // PKCS#1 padding uses 11 bytes per block, so a 2048-bit key takes 245 input bytes. For
        // example, 500 bytes are encrypted as chunks of 245, 245 and 10. The size falls back to
        // 2048 bits when the key is not an RSAPublicKey.
        return Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
            init(Cipher.ENCRYPT_MODE, pubKey)
        }.doFinalInBlocks(this, (modulusLength / 8) - 11)
    } catch (e: Exception) {
        Logger5.d("EncryptionUtil", "Encrypt SecretKey with RSA error: ${e.message}", e)
        return null
    }
}

fun parsePublicKey(key: String): PublicKey? {
    return try {
        val decoded = Base64.decode(key, Base64.DEFAULT)
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decoded))
    } catch (ex: Exception) {
        Logger5.d("EncryptionUtil", "Get public key error: ${ex.message}", ex)
        null
    }
}
