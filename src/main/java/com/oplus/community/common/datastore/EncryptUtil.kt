/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android keystore under an alias
 * derived from the package name. The single lazily built instance loads the keystore and creates
 * the pair only if the alias is missing, so the same key survives across launches. encryptString
 * splits UTF-8 bytes into chunks small enough for one RSA block each, concatenates the cipher
 * blocks and Base64-encodes them URL-safe; decryptString reverses this block by block. Both run
 * under a lock on the class object, and any failure yields an empty string.
 */
package com.oplus.community.common.datastore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.oplus.community.common.BaseApp
import logging.Logger
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableEntryException
import javax.crypto.Cipher

class EncryptUtil private constructor() {
    private val tag = "EncryptUtil"
    private val keyStore: KeyStore
    private val mTransformation: String
    private val mode = "ECB"

    companion object {
        /**
         * The "_1" suffix is part of the alias, so a different suffix would address a different
         * key pair and could not decrypt earlier data.
         */
        private val keyAlias = BaseApp.getAppContext().packageName + "_1"
        val instance: EncryptUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EncryptUtil()
        }
    }

    init {
        mTransformation = "RSA/$mode/PKCS1Padding"
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null) // need to load it, otherwise all its methods will throw "KeyStore has not been initialized."

        createKeyPair()
    }

    private fun createKeyPair() {
        try {
            // Returns early when the pair exists; generation errors are only logged, and later
            // encrypt or decrypt calls then fail and return "".
            if (keyStore.containsAlias(keyAlias)) return

            val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
            val builder = KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or
                    KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setUserAuthenticationRequired(false)
                .setRandomizedEncryptionRequired(false)

            keyPairGenerator.initialize(builder.build())
            keyPairGenerator.generateKeyPair()
        } catch (e: Exception) {
            Logger.logThrowable(tag, null, e)
        }
    }

    private fun getPrivateKey2(keyName: String): PrivateKey? {
        return try {
            val entry = keyStore.getEntry(keyName, null)

            (entry as KeyStore.PrivateKeyEntry).privateKey
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: UnrecoverableEntryException) {
            e.printStackTrace()
            null
        }
    }

    private fun getPublicKey2(keyName: String): PublicKey? {
        return try {
            val entry = keyStore.getEntry(keyName, null)

            (entry as KeyStore.PrivateKeyEntry).certificate.publicKey
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: UnrecoverableEntryException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 解密
     */
    fun decryptString(encodedCipherText: String?): String {
        if (encodedCipherText.isNullOrEmpty()) return ""
        // The lock on the class object serializes encrypt and decrypt across threads, since each
        // builds its own Cipher but shares the keystore.
        synchronized(EncryptUtil::class.java) {
            try {
                val key = getPrivateKey2(keyAlias)
                val cipher = Cipher.getInstance(mTransformation)
                cipher.init(Cipher.DECRYPT_MODE, key)
                val outStream = ByteArrayOutputStream()
                val chars = Base64.decode(encodedCipherText, Base64.URL_SAFE)
                val length = chars.size
                var startIndex = 0
                var loopCount = 0
                var dataLen: Int
                // Ciphertext is read in 256-byte blocks, the output size of a 2048-bit RSA key.
                // For example, 768 decoded bytes give blocks at 0, 256 and 512. The last block has
                // dataLen 256, which is not above 256, so it takes the else branch with the same
                // offset and length.
                while (length - startIndex > 0) {
                    dataLen = length - startIndex
                    val tmp = if (dataLen > (2048 / 8)) {
                        cipher.doFinal(chars, 256 * loopCount, 256)
                    } else {
                        cipher.doFinal(chars, startIndex, dataLen)
                    }
                    outStream.write(tmp, 0, tmp.size)
                    startIndex = 256 * (++loopCount)
                }
                val bytes = outStream.toByteArray()
                outStream.close()
                return String(bytes, 0, bytes.size, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logThrowable(tag, "in decryptString error:", throwable = e)
            }
        }
        return ""
    }

    fun encryptString(encryptWord: String): String {
        if (encryptWord.isBlank()) return ""
        val result: Any?
        synchronized(EncryptUtil::class.java) {
            result = try {
                val publicKey = getPublicKey2(keyAlias)
                val cipher = Cipher.getInstance(mTransformation)
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                val outStream = ByteArrayOutputStream()

                val array = encryptWord.toByteArray()
                val length = array.size
                // Each plaintext chunk is at most 256 − 12 = 244 bytes, leaving room for PKCS#1
                // v1.5 padding. A 500-byte input becomes chunks of 244, 244 and 12 bytes. These
                // yield three 256-byte blocks, 768 bytes in all, before Base64.
                val max = 2048 / 8 - 12
                var offset = 0
                var loopCount = 0

                while (length - offset > 0) {
                    val tmp: ByteArray
                    val dataLength = length - offset
                    tmp = if (dataLength > max) {
                        cipher.doFinal(array, max * loopCount, max)
                    } else {
                        cipher.doFinal(array, offset, dataLength)
                    }
                    outStream.write(tmp, 0, tmp.size)
                    offset = max * (++loopCount)
                }
                val chars = outStream.toByteArray()
                outStream.close()
                Base64.encodeToString(chars, Base64.URL_SAFE)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log(tag, "in encryptString error:${e.message}")
                null
            }
        }
        // A failed encryption leaves result null, which becomes "".
        return result as? String ?: ""
    }
}
