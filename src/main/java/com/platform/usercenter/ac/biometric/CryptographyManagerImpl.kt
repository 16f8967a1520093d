/*
 * Encrypts and decrypts strings with an AES key held in the Android keystore, which is looked up
 * by alias and generated on first use. Callers first get a CryptoResult from one of the
 * getInitializedCipher methods, then pass its cipher to encryptData or decryptData. Because the
 * key is created with user authentication required, doFinal works only once the cipher is
 * authorised. Encryption returns Base64 text plus the cipher's IV, and decryption needs that same
 * IV.
 */
package com.platform.usercenter.ac.biometric

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager
import com.platform.usercenter.ac.biometric.data.BiometricEncryptData
import com.dalreren.perftest.LogUtil
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

@RequiresApi(Build.VERSION_CODES.N)
internal class CryptographyManagerImpl : CryptographyManager {

    private val androidKeystore = "AndroidKeyStore"

    private fun getCipher(): Cipher {
        // Resolves to AES/CTR/NoPadding; CTR is a stream mode, so a 5-byte UTF-8 input gives 5
        // bytes of ciphertext and no padding is needed.
        val transformation = "$encryptionAlgorithm/$encryptionBlockMode/$encryptionPadding"
        return Cipher.getInstance(transformation)
    }

    private fun getOrCreateSecretKey(keyName: String, authenticators: Int): SecretKey {
        // If Secretkey was previously created for that keyName, then grab and return it.
        val keyStore = KeyStore.getInstance(androidKeystore)
        keyStore.load(null) // Keystore must be loaded before it can be accessed
        // An existing entry is reused, so the authenticators argument only affects a key's first
        // generation.
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }

        // if you reach here, then a new SecretKey must be generated for that keyName
        val paramsBuilder = KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
        // Block mode and padding must match the transformation in getCipher, or cipher.init
        // rejects the key.
        paramsBuilder.apply {
            setBlockModes(encryptionBlockMode)
            setEncryptionPaddings(encryptionPadding)
            setUserAuthenticationRequired(true)
            // permanent invalidation
            setInvalidatedByBiometricEnrollment(true)
            // setUserAuthenticationParameters exists only from API 30; older devices keep the
            // default authentication settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                when (authenticators) {
                    // Timeout 0 demands authentication for every use; DEVICE_CREDENTIAL also
                    // accepts the screen lock, and any other value makes no call.
                    BiometricManager.Authenticators.BIOMETRIC_STRONG -> setUserAuthenticationParameters(
                        0,
                        KeyProperties.AUTH_BIOMETRIC_STRONG
                    )
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL -> setUserAuthenticationParameters(
                        0,
                        KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL
                    )
                    // others use default values
                }
            }
        }

        val keyGenParams = paramsBuilder.build()
        val keyGenerator = KeyGenerator.getInstance(encryptionAlgorithm, androidKeystore)
        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }

    /**
     * Returns true only for invalidation or unrecoverable-key failures; success and every other
     * error give false, and a missing alias gets a key created.
     */
    override fun biometricChange(keyName: String, type: Int): Boolean {
        try {
            val cipher = getCipher()
            val secretKey = getOrCreateSecretKey(keyName, type)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            return false
        } catch (e: Exception) {
            return (e is KeyPermanentlyInvalidatedException || e is UnrecoverableKeyException)
        }
    }

    override fun getInitializedCipherForEncryption(keyName: String, type: Int): CryptoResult {
        return try {
            val cipher = getCipher()
            val secretKey = getOrCreateSecretKey(keyName, type)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            BiometricSuccess(cipher)
        } catch (e: Exception) {
            // Both key-loss exceptions count as a biometric change; a null message becomes
            // "error".
            if (e is KeyPermanentlyInvalidatedException) {
                BiometricChange(e.message ?: "error")
            } else if (e is UnrecoverableKeyException) {
                BiometricChange(e.message ?: "error")
            } else {
                BiometricOtherError(e.message ?: "error")
            }
        }
    }

    override fun getInitializedCipherForDecryption(
        keyName: String,
        initializationVector: ByteArray,
        type: Int
    ): CryptoResult {
        return try {
            val cipher = getCipher()
            val secretKey = getOrCreateSecretKey(keyName, type)
            // Without the IV saved by encryptData, CTR decryption yields wrong bytes rather than
            // an exception.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(initializationVector))
            BiometricSuccess(cipher)
        } catch (e: Exception) {
            if (e is KeyPermanentlyInvalidatedException) {
                BiometricChange(e.message ?: "error")
            } else if (e is UnrecoverableKeyException) {
                BiometricChange(e.message ?: "error")
            } else {
                BiometricOtherError(e.message ?: "error")
            }
        }
    }


    override fun encryptData(srcData: String, cipher: Cipher, type: Int): BiometricEncryptData? {
        return try {
            val encryptedData =
                cipher.doFinal(srcData.toByteArray(StandardCharsets.UTF_8))?.let {
                    Base64.encodeToString(it, Base64.DEFAULT)
                }
            if (encryptedData == null) {
                null
            } else {
                // cipher.iv is the IV chosen during encrypt-mode init; it must be stored with the
                // ciphertext for later decryption.
                BiometricEncryptData(encryptedData, cipher.iv)
            }
        } catch (e: Exception) {
            // Failures, including an unauthorised cipher, are logged and reported as null.
            LogUtil.i(TAG, e)
            null
        }
    }

    override fun decryptData(encryptData: String, cipher: Cipher, type: Int): String? {
        return try {
            val plaintext = cipher.doFinal(Base64.decode(encryptData, Base64.DEFAULT))
            String(plaintext, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            // Bad Base64 or any cipher failure yields null without logging.
            null
        }
    }

    override fun removeKey(keyName: String) {
        deleteSecretKey(keyName)
    }

    /**
     * delete secret key
     */
    private fun deleteSecretKey(keyName: String) {
        // Errors while deleting are ignored, so the call never throws.
        try {
            val keyStore = KeyStore.getInstance(androidKeystore)
            keyStore.load(null)
            keyStore.deleteEntry(keyName)
        } catch (e: Exception) {
        }
    }
}
