/*
 * Supplies an AES secret key kept in the Android Keystore under a caller-chosen alias, creating it
 * on first request. getKeyFromKeyStore looks the alias up. If it is absent, getKeyGenerator builds
 * a generator for encrypt and decrypt with CBC, PKCS7 padding and no user authentication, and
 * generateKey stores the new key under that alias.
 */
package com.platform.usercenter.account.sdk.open.utils

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object KeyStoreUtil {

    @RequiresApi(Build.VERSION_CODES.M)
    fun getKeyFromKeyStore(alias: String): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The Android keystore must be loaded before any lookup; it takes no stream or password,
        // hence null.
        keyStore.load(null)
        if (!keyStore.containsAlias(alias)) {
            return getKeyGenerator(alias).generateKey()
        }
        return keyStore.getKey(alias, null) as SecretKey
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun getKeyGenerator(alias: String): KeyGenerator {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val parameterSpec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setUserAuthenticationRequired(false)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build()
        keyGenerator.init(parameterSpec)
        return keyGenerator
    }
}
