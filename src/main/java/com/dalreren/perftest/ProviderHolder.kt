package com.dalreren.perftest

import com.oplus.community.datastore.EncryptUtil

abstract class ProviderHolder {

    companion object Provider {
        /**
         * Delegates to EncryptUtil.instance and returns whatever that gives.
         */
        fun getConfig(): EncryptUtil {
            return EncryptUtil.instance
        }
    }
}
