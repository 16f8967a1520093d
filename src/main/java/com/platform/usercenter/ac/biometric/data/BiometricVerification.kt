package com.platform.usercenter.ac.biometric.data

/**
 * 生物特征校验结果
 */
sealed class BiometricVerification {
}
