package com.dalreren.perftest

/**
 * Every call asks AccountDeletionCrypto.newInstance for the instance. This holder keeps no state
 * of its own.
 */
object ConfigHolder {
    // 获取 AccountDeletionCrypto 实例
    fun getConfig(): AccountDeletionCrypto {
        return AccountDeletionCrypto.newInstance()
    }
}
