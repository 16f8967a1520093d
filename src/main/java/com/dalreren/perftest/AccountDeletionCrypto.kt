/*
 * Keeps a 128-bit AES key that getSecretKey reuses for up to ten minutes, plus a public key parsed
 * once at construction from the DataStore value that readKeyConfig reads. encrypt passes the AES
 * key bytes and an IV through prependIv, then encryptWithRsa with that public key, and
 * Base64-encodes the result. decrypt runs AES/CBC/PKCS5PADDING over Base64 input with a key and IV
 * the caller supplies. randomBytes supplies 16-byte values, one AES block, which fits the IV both
 * methods take.
 */
package com.dalreren.perftest

import android.os.SystemClock
import android.util.Base64
import com.oplus.community.common.utils.toBase64
import com.oplus.community.datastore.DataStore
import java.nio.charset.Charset
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class AccountDeletionCrypto private constructor() {
    //key 的生成时间
    private var keyTimestamp = 0L

    /**
     * 秘钥缓存，key 只缓存10 min
     */
    private var cachedKey: SecretKey? = null
    private val publicKey = parsePublicKey(readKeyConfig())

    /**
     * Keeps only the text before the first colon of the stored value; any exception while reading
     * gives an empty string.
     */
    private fun readKeyConfig(): String {
        return try {
            val publicKeyConfig = DataStore.instance.getDecryptedString(
                AppEnvironment.getInstance().realApplication,
                PreferenceKeys.publicKey(),
                ""
            )
                .split(":").first()
            publicKeyConfig
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 解密
     *
     * @param encryptedData Base64 encoded encrypted text
     * @return decrypted text
     */
    fun decrypt(encryptedData: String?, iv: ByteArray, secretKey: SecretKey): String? {
        // Null or empty input returns an empty string, while a decoding or cipher failure returns
        // null, so callers can tell the two apart.
        return if (encryptedData.isNullOrEmpty()) {
            ""
        } else {
            try {
                val decryptedData = Base64.decode(encryptedData, Base64.DEFAULT)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                // An IV that is not 16 bytes makes init throw, and the catch below then returns
                // null.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                String(cipher.doFinal(decryptedData), Charset.forName("UTF-8"))
            } catch (e: Exception) {
                Logger2.error("AccountDeletionEncryptUtil", "DecryptString error: ${e.message}", e)
                null
            }
        }
    }

    fun getSecretKey(): SecretKey {
        // elapsedRealtime counts from boot and ignores wall-clock changes; 10 * 60 * 1000 = 600000
        // ms, so a key made at 1000 ms is reused through 601000 ms and replaced after that.
        if (cachedKey != null && SystemClock.elapsedRealtime() - keyTimestamp <= 10 * 60 * 1000) {
            return cachedKey!!
        }

        val kg = KeyGenerator.getInstance("AES")
        kg.init(128)
        return kg.generateKey().apply {
            cachedKey = this
            keyTimestamp = SystemClock.elapsedRealtime()
        }
    }

    fun encrypt(secretKey: SecretKey, iv: ByteArray): String? {
        val xorEnc = prependIv(secretKey.encoded, iv)

        // A null result from encryptWithRsa makes encrypt return null instead of a Base64 string.
        return xorEnc.encryptWithRsa(publicKey)?.let {
            it.toBase64()
        }
    }

    fun randomBytes(blockSize: Int = 16): ByteArray {
        val sr = SecureRandom()
        return sr.generateSeed(blockSize)
    }

    companion object {
        fun newInstance() = AccountDeletionCrypto()
    }
}
