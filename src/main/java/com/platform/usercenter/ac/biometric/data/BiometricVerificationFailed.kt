package com.platform.usercenter.ac.biometric.data

/**
 * 验证失败
 */
data class BiometricVerificationFailed(val errCode: Int, val errString: CharSequence? = null) : BiometricVerification() {
}
