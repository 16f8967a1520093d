package com.dalreren.perftest

import android.os.SystemClock
import android.util.Base64

import com.oplus.community.common.utils.toBase64
import com.oplus.community.datastore.DataStore

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SecureRandom

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * An AES encryption utility that uses AES for encryption and RSA for keys
 */
class EncryptUtil private constructor() {

    private val publicKey: PublicKey? = parsePublicKey(readPublicKeyString())

    /**
     * The key used for data encryption
     */
    private var secretKey: SecretKey? = null

    /**
     * The System Uptime (in millisecond units) when the symmetric key was generated
     */
    private var keyTimestamp: Long = 0

    /**
     *  Read the public key string from the data store
     */
    private fun readPublicKeyString(): String {
        return try {
            // Only the text before the first ':' is used, and any failure while reading gives an
            // empty string.
            DataStore.instance.getDecryptedString(
                AppEnvironment.getInstance().realApplication, PreferenceKeys.publicKey(), ""
            ).split(":").first()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Decrypt Base64-encoded AES ciphertext
     * @param text         The Base64-encoded ciphertext
     * @param iv           The initialization vector used for encryption
     * @param secretKey    The key used for encryption
     * @return             The decrypted text, or null if decryption fails
     */
    fun decrypt(text: String, iv: ByteArray, secretKey: SecretKey): String? {
        // Empty input returns "" without decoding. Base64, padding or key failures are logged and
        // give null instead of throwing.
        return if (text.isEmpty()) {
            ""
        } else {
            try {
                val decodeText = Base64.decode(text, Base64.DEFAULT)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                val decrypted = cipher.doFinal(decodeText)
                String(decrypted, charset("UTF-8"))

            } catch (e: Exception) {
                Logger2.d(TAG, "DecryptString error: ${e.message}", e)
                null
            }
        }
    }

    /**
     * Encrypt text with the current AES key
     * @param text             The text to encrypt
     * @param iv               The initialization vector used for encryption
     * @return                 The Base64-encoded ciphertext and the key used for encryption
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(text: String, iv: ByteArray): Pair<String, SecretKey> {
        val secretKey = getOrCreateSecretKey()
        // Blank text still creates or refreshes the key, so the returned pair always carries the
        // key that would have been used.
        return if (text.isBlank()) {
            "" to secretKey
        } else {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            // AES/CBC needs a 16-byte IV; any other length throws
            // InvalidAlgorithmParameterException.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
            val bytes = text.toByteArray(charset("UTF-8"))
            val encrypted = cipher.doFinal(bytes)
            // NO_WRAP keeps the ciphertext on a single line with no line breaks.
            Base64.encodeToString(encrypted, Base64.NO_WRAP) to secretKey
        }
    }

    /**
     * Obtain the key used for encryption, creating it if it does not exist or has expired
     * @return                  The key used for encryption
     */
    fun getOrCreateSecretKey(): SecretKey {
        val key = secretKey
        // elapsedRealtime keeps counting through deep sleep, and wall-clock changes do not affect
        // it. Once the key is more than 600,000 ms old, a new one replaces it.
        return if (key == null || SystemClock.elapsedRealtime() - keyTimestamp > MaxSecretKeyDuration) {
            val keygen = KeyGenerator.getInstance("AES")
            // A 128-bit key encodes to 16 bytes.
            keygen.init(128)
            keygen.generateKey().also {
                secretKey = it
                keyTimestamp = SystemClock.elapsedRealtime()
            }
        } else {
            key
        }
    }

    /**
     * Encrypt the secret key (and IV) with the stored public key
     * @param secretKey         The key used for encryption
     * @param iv                The initialization vector used for encryption
     * @return                  The Base64 result of the encrypted key (and IV), or null
     */
    fun wrapKey(secretKey: SecretKey, iv: ByteArray): String? {
        val encoded = secretKey.encoded
        // prependIv combines the key bytes and the IV so that one RSA encryption carries both. A
        // null result from encryptWithRsa gives null.
        return prependIv(encoded, iv).encryptWithRsa(publicKey)?.toBase64()
    }

    /**
     * The default of 16 bytes matches the AES block size needed for a CBC IV.
     */
    fun generateRandomBytes(blockSize: Int = 16): ByteArray {
        val random = SecureRandom()
        return random.generateSeed(blockSize).also {
            return it
        }
    }

    companion object {
        private const val TAG = "EncryptUtil"
        /**
         * 10 * 60 * 1000 = 600,000 ms.
         */
        private const val MaxSecretKeyDuration: Long = 10 * 60 * 1000L // 10 minutes
        fun createInstance(): EncryptUtil {
            return EncryptUtil()
        }
    }

}
