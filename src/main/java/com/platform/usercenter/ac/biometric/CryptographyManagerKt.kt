@file:JvmName("CryptographyManagerKt")

package com.platform.usercenter.ac.biometric

import android.os.Build
import androidx.annotation.RequiresApi

const val TAG = "CryptographyManager"
/**
 * Default alias of the key in the Android keystore.
 */
const val KEY_NAME = "account_biometric"


/**
 * A factory named like the interface, so callers use CryptographyManager() while the
 * implementation stays internal.
 */
@RequiresApi(Build.VERSION_CODES.N)
fun CryptographyManager(): CryptographyManager {
    return CryptographyManagerImpl()
}
