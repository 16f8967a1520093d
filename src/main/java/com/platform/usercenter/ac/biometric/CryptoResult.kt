/*
 * Sealed base type for the outcomes of preparing a keystore-backed cipher.
 */
package com.platform.usercenter.ac.biometric

sealed class CryptoResult
