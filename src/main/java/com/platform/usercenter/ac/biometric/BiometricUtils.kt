package com.platform.usercenter.ac.biometric

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager

@RequiresApi(Build.VERSION_CODES.N)
class BiometricUtils(
    private val context: Context
) {
    /**
     * Created lazily, so no manager is built until a check is first made.
     */
    private val cryptographyManager by lazy {
        CryptographyManager()
    }

    /**
     * state of biometric check.
     * Biometric support item is not supported.
     */
    private val biometricNotSupport = -1006
    /**
     * state of biometric check.
     * Biometric changes, encrypted data invalidation.
     */
    private val biometricChange = -1000
    /**
     * state of biometric check.
     * The biometric has no change.
     */
    private val biometricNotChange = -1007

    /**
     * Support is always checked with BIOMETRIC_STRONG, whatever type is passed; type only chooses
     * the key's authentication settings.
     */
    fun checkBiometricChange(keyName: String, type: Int): Int {
        if (!supportBiometric(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            return biometricNotSupport
        }
        // Trying the key may create it when it is missing, so a first call reports no change and
        // leaves a key behind.
        return if (cryptographyManager.biometricChange(keyName, type)) biometricChange else biometricNotChange
    }

    /**
     * 是否支持指纹认证
     */
    fun supportBiometric(type: Int) =  BiometricManager.from(context.applicationContext).canAuthenticate(type) == BiometricManager.BIOMETRIC_SUCCESS

}
