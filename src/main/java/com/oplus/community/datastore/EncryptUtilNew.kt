/*
 * Encrypts and decrypts strings with an AES-256 GCM key in the Android keystore, storing Base64 of
 * the IV followed by ciphertext and tag. Both directions get the key from getSecretKey, which
 * creates it on first use and then migrates stored tokens once. Errors are logged and returned as
 * empty strings.
 */
package com.oplus.community.datastore

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.dalreren.perftest.Logger5 as Logger2
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class EncryptUtilNew private constructor() {

    private fun createAesKey(keyName: String): SecretKey =
        KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setKeySize(256)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setUserAuthenticationRequired(false)
            .setRandomizedEncryptionRequired(true)
            .build()
            .let { KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore").apply { init(it) }.generateKey() }

    private fun createCipher(): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding")

    /**
     * The lock stops two threads from both finding no key and each creating one. Migration runs
     * under the lock after the key exists, so a nested lookup on the same thread re-enters the
     * monitor and finds the key.
     */
    private fun getSecretKey(context: Context): SecretKey = synchronized(this) {
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.let { keyStore ->
            val keyAlias = "${context.packageName}_key"
            (keyStore.getKey(keyAlias, null) as? SecretKey) ?: createAesKey(keyAlias).also {
                migrateOldData(context)
            }
        }
    }

    /**
     * Re-saves two tokens by reading each through getDecryptedStringLocal and writing it back
     * through putStringEncryptSync.
     */
    private fun migrateOldData(context: Context) {
        Logger2.info(TAG, "Migrating old encrypted data.")
        DataStore.apply {
            putStringEncryptSync(context, "account_token", getDecryptedStringLocal("account_token", ""))
            putStringEncryptSync(context, "account_old_token", getDecryptedStringLocal("account_old_token", ""))
        }
    }

    fun decryptString(context: Context, text: String): String {
        if (text.isEmpty()) return ""
        return try {
            val combined = Base64.decode(text, Base64.DEFAULT)
            val cipher = createCipher()
            // 提取IV和密文
            val iv = combined.copyOfRange(0, GCM_IV_LENGTH)
            // Input under 12 bytes makes copyOfRange throw, caught below; the rest holds the
            // ciphertext plus its 16-byte tag.
            val cipherText = combined.copyOfRange(GCM_IV_LENGTH, combined.size)

            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(context), GCMParameterSpec(GCM_TAG_LENGTH, iv))
            // Tampered data or a different key fails tag verification in doFinal and yields an
            // empty string.
            String(cipher.doFinal(cipherText), Charset.forName("UTF-8"))
        } catch (e: Exception) {
            Logger2.error(TAG, "DecryptString error: ${e.message}", e)
            ""
        }
    }

    fun encryptString(context: Context, text: String): String {
        // Whitespace-only text also returns an empty string, while decryptString checks only for
        // empty.
        if (text.isBlank()) return ""
        return try {
            val cipher = createCipher()
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(context))
            val cipherText = cipher.doFinal(text.toByteArray(Charset.forName("UTF-8")))
            // The key requires randomized encryption, so the cipher picks a fresh IV that must be
            // read back and stored.
            val iv = cipher.iv

            val combined = ByteArray(iv.size + cipherText.size)
            System.arraycopy(iv, 0, combined, 0, iv.size)
            System.arraycopy(cipherText, 0, combined, iv.size, cipherText.size)

            // For "abc": 12 IV bytes + 3 + 16 tag bytes = 31 bytes, 44 Base64 characters plus the
            // line break DEFAULT appends.
            Base64.encodeToString(combined, Base64.DEFAULT)
        } catch (e: Exception) {
            Logger2.error(TAG, "EncryptString error: ${e.message}", e)
            ""
        }
    }

    companion object {
        private const val TAG = "EncryptUtilNew"

        val instance: EncryptUtilNew by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { EncryptUtilNew() }

        // GCM 常用参数
        private const val GCM_IV_LENGTH = 12        // 12字节IV（推荐）
        private const val GCM_TAG_LENGTH = 128      // 128 bits tag
    }
}
