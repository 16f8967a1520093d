package com.platform.usercenter.ac.biometric

import android.os.Build
import androidx.annotation.RequiresApi
import com.platform.usercenter.ac.biometric.data.BiometricEncryptData
import javax.crypto.Cipher

@RequiresApi(Build.VERSION_CODES.N)
interface CryptographyManager {

    /**
     * This method first gets or generates an instance of SecretKey and then initializes the Cipher
     * with the key. The secret key uses [ENCRYPT_MODE][Cipher.ENCRYPT_MODE] is used.
     */
    fun getInitializedCipherForEncryption(keyName: String = KEY_NAME, type: Int): CryptoResult

    /**
     * This method first gets or generates an instance of SecretKey and then initializes the Cipher
     * with the key. The secret key uses [DECRYPT_MODE][Cipher.DECRYPT_MODE] is used.
     */
    fun getInitializedCipherForDecryption(
        keyName: String = KEY_NAME,
        initializationVector: ByteArray,
        type: Int
    ): CryptoResult


    /**
     * The Cipher created with [getInitializedCipherForEncryption] is used here
     */
    fun encryptData(srcData: String, cipher: Cipher, type: Int): BiometricEncryptData?

    /**
     * The Cipher created with [getInitializedCipherForDecryption] is used here
     */
    fun decryptData(encryptData: String, cipher: Cipher, type: Int): String?

    fun biometricChange(keyName: String, type: Int): Boolean = false


    /**
     * Together these form "AES/CTR/NoPadding". CTR is a stream mode, so no padding is needed and
     * the output length equals the input length.
     */
    val encryptionAlgorithm: String
        get() = "AES"

    val encryptionBlockMode: String
        get() = "CTR"

    // KeyProperties.ENCRYPTION_PADDING_NONE
    val encryptionPadding: String
        get() = "NoPadding"

    /**
     * Deletes the alias; the next cipher request then creates a new key.
     */
    fun removeKey(keyName: String = KEY_NAME)
}
