/*
 * Decrypts Base64 strings that were RSA-encrypted with a key pair held in the Android keystore
 * under a package-based alias. The single lazy instance loads the keystore and ensures the key
 * pair in its constructor, so decryptString can always look the key up by that alias. Failures
 * come back as an empty string.
 */
package com.oplus.community.datastore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.dalreren.perftest.ContextProvider
import com.dalreren.perftest.Logger5 as Logger2
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableEntryException
import javax.crypto.Cipher

@Deprecated("Should be replaced with EncryptUtilNew for company security requirements.", ReplaceWith("EncryptUtilNew"), level = DeprecationLevel.WARNING)
class EncryptUtil private constructor() {

    /**
     * Built once in init from RSA, ECB and PKCS#1 padding, which matches the padding the key pair
     * is generated with.
     */
    private val cipherTransformation: String
    private val blockMode = "ECB"
    private lateinit var keyStore: KeyStore

    init {
        cipherTransformation = KeyProperties.KEY_ALGORITHM_RSA + "/" + blockMode + "/" + KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The Android keystore must be loaded before any alias lookup; null means no stream or
        // password.
        keyStore.load(null)
        ensureKeyPair()
    }

    private fun ensureKeyPair() {
        try {
            // Generates only when the alias is missing, so the key pair persists across launches
            // and earlier ciphertext stays decryptable.
            if (!keyStore.containsAlias(keyAlias)) {
                val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
                val spec = KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setUserAuthenticationRequired(false)
                    .setRandomizedEncryptionRequired(false)
                    .build()
                kpg.initialize(spec)
                kpg.generateKeyPair()
            }
        } catch (e: Exception) {
            // Errors are only logged; with no key, decryptString fails inside its own catch and
            // returns an empty string.
            Logger2.error(TAG, null, e)
        }
    }

    private fun loadPrivateKey(keyName: String): PrivateKey? {
        var key: PrivateKey? = null
        try {
            // A missing alias gives null, and this cast then throws, as does any entry that is not
            // a private key; decryptString's catch handles both.
            val entry = keyStore.getEntry(keyName, null) as KeyStore.PrivateKeyEntry
            key = entry.privateKey
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnrecoverableEntryException) {
            e.printStackTrace()
        }

        return key
    }

    /**
     * 解密数据
     *
     * @param decryptWord 解密数据
     * @return 解密后字符串
     */
    fun decryptString(decryptWord: String?): String {
        if (decryptWord == null || decryptWord.isEmpty()) {
            return ""
        }
        var plainText: String? = ""

        // Locks on the class object so concurrent decryptions run one at a time.
        synchronized(EncryptUtil::class.java) {
            try {
                val privateKey = loadPrivateKey(keyAlias)
                val cipher = Cipher.getInstance(cipherTransformation)
                cipher.init(Cipher.DECRYPT_MODE, privateKey)
                val outputStream = ByteArrayOutputStream()
                val bytes = Base64.decode(decryptWord, Base64.URL_SAFE)
                var inputLen = bytes.size
                var offSet = 0
                var i = 0

                while (inputLen - offSet > 0) {
                    // Input is cut into 256-byte pieces: 600 bytes gives offsets 0, 256 and 512
                    // with lengths 256, 256 and 88.
                    val cache = if (inputLen - offSet > 256) {
                        cipher.doFinal(bytes, offSet, 256)
                    } else {
                        cipher.doFinal(bytes, offSet, inputLen - offSet)
                    }

                    outputStream.write(cache, 0, cache.size)
                    // The offset is recomputed from the block count, giving 256, 512 and so on.
                    offSet = ++i * 256
                }

                val decrypt = outputStream.toByteArray()
                outputStream.close()
                plainText = String(decrypt, 0, decrypt.size, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.error(TAG, "in decryptString error:", e)
                // This null becomes an empty string on return, so callers cannot tell a failure
                // from empty input.
                plainText = null
            }

        }
        return plainText ?: ""
    }

    companion object {
        private const val TAG = "EncryptUtil"
        /**
         * Read when the companion first loads, so ContextProvider must already hold a context,
         * which the startup initializer provides.
         */
        private val keyAlias = (ContextProvider.getContext().packageName + "_1")

        val instance: EncryptUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { EncryptUtil() }
    }
}
