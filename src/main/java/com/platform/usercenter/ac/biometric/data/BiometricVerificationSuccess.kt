package com.platform.usercenter.ac.biometric.data

/**
 * 验证成功, 附带认证类型
 */
data class BiometricVerificationSuccess(val authenticationType: Int) : BiometricVerification() {
}
