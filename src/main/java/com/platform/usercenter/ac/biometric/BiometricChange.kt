/*
 * Result for a key invalidated by biometric change, with its message.
 */
package com.platform.usercenter.ac.biometric

data class BiometricChange(val errString: String): CryptoResult()
