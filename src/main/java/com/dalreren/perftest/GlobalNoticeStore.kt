/*
 * Decides whether the global notice may show. It may show when no hide time is stored or when at
 * least 24 hours have passed since the saved hide time.
 */
package com.dalreren.perftest

import com.oplus.community.datastore.DataStore

object GlobalNoticeStore {

    fun shouldShowGlobalNotice(): Boolean {
        val lastHideTime: Long =
            DataStore.getPreference("key_close_global_notice", 0L)
        return (lastHideTime == 0L) ||
                (System.currentTimeMillis() - lastHideTime >= 1000L * 60 * 60 * 24)
    }

    fun saveHideTime(hideTime: Long) {
        DataStore.setValue("key_close_global_notice", hideTime)
    }
}
