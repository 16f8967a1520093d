/*
 * Wraps an AndroidX BiometricPrompt as LiveData that reports each verification outcome through
 * dispatch. create either shows a device-credential-only prompt or asks CryptographyManager for a
 * cipher and hands it to launchReal, which posts a local failure code or authenticates with that
 * cipher in a CryptoObject. The shared callback posts every outcome to dispatch, and on success it
 * stores the authenticated cipher in the cipher field. encryptData and decryptData read that
 * field, so they return null until a successful crypto-backed authentication has happened.
 * Subclasses supply the prompt through getBiometricPrompt.
 */
package com.platform.usercenter.ac.biometric.observer

import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.biometric.BiometricPrompt
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.platform.usercenter.ac.biometric.BiometricChange
import com.platform.usercenter.ac.biometric.BiometricOtherError
import com.platform.usercenter.ac.biometric.BiometricSuccess
import com.platform.usercenter.ac.biometric.BiometricUtils
import com.platform.usercenter.ac.biometric.CryptoResult
import com.platform.usercenter.ac.biometric.CryptographyManager
import com.platform.usercenter.ac.biometric.data.BiometricEncryptData
import com.platform.usercenter.ac.biometric.data.BiometricVerification
import com.platform.usercenter.ac.biometric.data.BiometricVerificationFailed
import com.platform.usercenter.ac.biometric.data.BiometricVerificationSuccess
import com.platform.usercenter.ac.biometric.data.PromptInfo

import javax.crypto.Cipher

@RequiresApi(Build.VERSION_CODES.N)
internal abstract class BiometricObserver(private val context: Context, private val keyName: String) :
    LiveData<BiometricVerification>() {
    /**
     * Set only by onAuthenticationSucceeded; it becomes null when the success carried no
     * CryptoObject, as with the device-credential prompt.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    var cipher: Cipher? = null
    /**
     * Negative codes put into BiometricVerificationFailed for failures this class detects itself,
     * as opposed to error codes passed through from the prompt.
     */
    private val biometricChange = -1000
    private val biometricOtherError = -1001
    private val biometricIvError = -1002
    private val biometricAndroidN = -1003
    private val biometricAndroidR = -1004
    internal val biometricVerifyFail = -1005

    private val cryptographyManager by lazy { CryptographyManager() }
    private val mBiometricUtils: BiometricUtils = BiometricUtils(context)
    /**
     * Built lazily on the first authenticate call and then reused, so every launch shares this one
     * callback and posts into the same dispatch.
     */
    private val biometric by lazy { getBiometricPrompt(object : BiometricPrompt.AuthenticationCallback() {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // The prompt's own error code and message are passed through unchanged.
            dispatch.postValue(BiometricVerificationFailed(errorCode, errString))
        }

        override fun onAuthenticationFailed() {
            // A rejected attempt that does not close the prompt, so several of these may be posted
            // before a final success or error.
            dispatch.postValue(BiometricVerificationFailed(biometricVerifyFail))
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            cipher = result.cryptoObject?.cipher
            dispatch.postValue(BiometricVerificationSuccess(result.authenticationType))
        }
    }) }
    /**
     * create returns this same instance; postValue hands values to the main thread, and values
     * posted in quick succession may reach observers only as the latest one.
     */
    val dispatch: MutableLiveData<BiometricVerification> = MutableLiveData()

    @RequiresApi(Build.VERSION_CODES.M)
    internal abstract fun getBiometricPrompt(authCallback: BiometricPrompt.AuthenticationCallback): BiometricPrompt

    /**
     * No CryptoObject is passed here, so a success on this path leaves cipher null and the encrypt
     * and decrypt methods return null.
     */
    private fun launchDeviceResult(promptInfo: PromptInfo) {
        val builder = BiometricPrompt.PromptInfo.Builder()

        builder.setTitle(promptInfo.title)
        promptInfo.subtitle?.let { builder.setSubtitle(it) }
        promptInfo.description?.let { builder.setDescription(it) }
        builder.setConfirmationRequired(promptInfo.confirmationRequired)

        // Device credential is switched on unconditionally, so the prompt shows no negative button
        // and negativeButtonText is not used.
        builder.setDeviceCredentialAllowed(true)

        builder.build().apply{
            biometric.authenticate(this)
        }
    }

    /**
     * Branch order matters: the Android 11 check must come before the plain success branch. For
     * example, allowedAuthenticators 32768 or 15 on API 29 posts biometricAndroidR, while -1 on
     * API 29 skips that check and authenticates with 15.
     */
    private fun launchReal(promptInfo: PromptInfo, cipher: CryptoResult?) {
        when {
            cipher == null -> dispatch.postValue(
                BiometricVerificationFailed(
                    biometricIvError, "initializationVector is null"
                )
            )
            // The bitwise test catches any mask that includes the device-credential bit, not only
            // a mask equal to 32768.
            cipher is BiometricSuccess && promptInfo.allowedAuthenticators != -1
                    && (promptInfo.allowedAuthenticators and 32768) != 0
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> dispatch.postValue(
                BiometricVerificationFailed(biometricAndroidR)
            )
            (cipher is BiometricSuccess) -> {
                val builder = BiometricPrompt.PromptInfo.Builder()

                builder.setTitle(promptInfo.title)
                promptInfo.subtitle?.let { builder.setSubtitle(it) }
                promptInfo.description?.let { builder.setDescription(it) }
                promptInfo.negativeButtonText?.let { builder.setNegativeButtonText(it) }

                builder.setConfirmationRequired(promptInfo.confirmationRequired)

                // -1 表示未指定认证方式,此时使用 BIOMETRIC_STRONG (15)
                builder.setAllowedAuthenticators(
                    if (promptInfo.allowedAuthenticators == -1) {
                        15
                    } else {
                        promptInfo.allowedAuthenticators
                    }
                )

                builder.build().apply {
                    // Binds the prepared cipher to the prompt, so the callback can store it once
                    // authentication succeeds.
                    biometric.authenticate(this, BiometricPrompt.CryptoObject(cipher.cipher))
                }
            }
            (cipher is BiometricChange) -> {
                // The key's biometric state changed, so this cipher result is reported as a
                // failure with the result's message.
                dispatch.postValue(
                    BiometricVerificationFailed(
                        biometricChange, cipher.errString
                    )
                )
            }
            (cipher is BiometricOtherError) -> {
                dispatch.postValue(
                    BiometricVerificationFailed(
                        biometricOtherError, cipher.errString
                    )
                )
            }
        }
    }

    /**
     * 检查是否底层识别系统更改
     */
    fun checkBiometricChange(keyName: String, type: Int): Int {
        return mBiometricUtils.checkBiometricChange(keyName,type)
    }

    /**
     * Returns dispatch at once, and results arrive later through the callback. Without an IV an
     * encryption cipher is prepared. With an IV a decryption cipher is prepared, so a later
     * decryptData needs the IV saved from the earlier encryption.
     */
    fun create(
        promptInfo: PromptInfo,
        initializationVector: ByteArray? = null,
        type: Int
    ): MutableLiveData<BiometricVerification> {
        val version = Build.VERSION.SDK_INT
        when {
            // 仅设备凭据 (DEVICE_CREDENTIAL, 32768) 且低于 Android 11 时走设备凭据验证
            promptInfo.allowedAuthenticators == 32768
                    && version < Build.VERSION_CODES.R -> {
                launchDeviceResult(promptInfo)
            }
            else -> {
                // The decrypt flag is derived only from whether an IV was supplied.
                launch(
                    initializationVector != null, promptInfo, initializationVector, type,
                    ::launchReal
                )
            }
        }
        return dispatch
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun launch(
        decrypt: Boolean, promptInfo: PromptInfo, initializationVector: ByteArray? = null,
        type: Int, launchResult: (promptInfo: PromptInfo, cipher: CryptoResult?) -> Unit
    ) {
        // The cipher is created before launchResult runs, so launchReal sees either the cipher
        // result or null.
        launchResult(
            promptInfo, if (decrypt) {
                if (initializationVector == null) {
                    null
                } else {
                    cryptographyManager.getInitializedCipherForDecryption(
                        keyName, initializationVector, type
                    )
                }
            } else {
                cryptographyManager.getInitializedCipherForEncryption(keyName,type)
            }
        )
    }


    /**
     * decryptData:解密数据,使用指纹验证成功后保存的 cipher
     */
    fun decryptData(encryptData: String, type: Int): String? {
        // Returns null when no authenticated cipher has been stored yet.
        val cipherTemp = this.cipher ?: return null
        return cryptographyManager.decryptData(encryptData, cipherTemp, type)
    }

    /**
     * encryptData:加密数据,使用指纹验证成功后保存的 cipher
     */
    fun encryptData(srcData: String, type: Int): BiometricEncryptData? {
        val cipherTemp = this.cipher ?: return null
        return cryptographyManager.encryptData(srcData, cipherTemp, type)
    }

    /**
     * 判断指纹传感器中是否注册有至少一个指纹
     */
    fun hasEnrolledFingerprints(): Boolean {
        // Uses the application context so no activity context is held by the manager.
        return FingerprintManagerCompat.from(context.applicationContext).hasEnrolledFingerprints()
    }

    /**
     * Removes the key under the given name, which need not be the keyName this observer was
     * constructed with.
     */
    fun removeKey(keyName: String = "account_biometric") {
        cryptographyManager.removeKey(keyName)
    }

    /**
     * 判定是否支持生物识别
     */
    fun supportBiometric(type: Int): Boolean {
        // The type argument is passed to BiometricUtils unchanged.
        return mBiometricUtils.supportBiometric(type)
    }
}
