/*
 * Success result carrying a cipher already initialised with the keystore key.
 */
package com.platform.usercenter.ac.biometric

import javax.crypto.Cipher

data class BiometricSuccess(val cipher: Cipher): CryptoResult()
