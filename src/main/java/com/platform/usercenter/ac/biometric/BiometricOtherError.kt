/*
 * Result for any other key or cipher failure, with its message.
 */
package com.platform.usercenter.ac.biometric

data class BiometricOtherError(val errString: String): CryptoResult()
