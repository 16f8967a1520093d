package com.dalreren.perftest

abstract class ProviderHolder {

    companion object Provider {
        /**
         * Delegates to EncryptUtil.Companion.getInstance() and returns whatever that gives.
         */
        fun getConfig(): EncryptUtil {
            return EncryptUtil.Companion.getInstance()
        }
    }
}
