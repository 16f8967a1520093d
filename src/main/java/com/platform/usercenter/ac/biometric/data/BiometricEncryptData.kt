/*
 * Pairs an encrypted string with its initialization vector, overriding equality and hashing so
 * that the vector is compared by its byte content.
 */
package com.platform.usercenter.ac.biometric.data

/**
 *  加密结果 + iv
 */
data class BiometricEncryptData(val encryptData: String, val initializationVector: ByteArray) {

    // 按数组内容比较 iv
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BiometricEncryptData

        if (encryptData != other.encryptData) return false
        if (!initializationVector.contentEquals(other.initializationVector)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = encryptData.hashCode()
        // Uses contentHashCode to stay consistent with equals, because an array's default hash
        // depends on its identity.
        result = 31 * result + initializationVector.contentHashCode()
        return result
    }
}
