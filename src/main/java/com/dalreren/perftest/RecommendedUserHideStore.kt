/*
 * Stores when the recommended-user list was hidden, and decides from that time whether to show it
 * again.
 */
package com.dalreren.perftest

import com.oplus.community.datastore.DataStore

object RecommendedUserHideStore {
    private const val KEY_HIDE_RECOMMENDED_USER_LIST = "key_hide_recommended_user_list"
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val HIDE_RECOMMENDED_USER_INTERVAL = 24 * 60 * 60 * 1000L

    fun setHideTime(hideTime: Long) {
        DataStore.setValueWithCallback(KEY_HIDE_RECOMMENDED_USER_LIST, hideTime)
    }

    fun shouldShowRecommendedUsers(): Boolean {
        // Shown again once a day has passed since the list was hidden
        val hideTime = DataStore.getPreference(KEY_HIDE_RECOMMENDED_USER_LIST, 0L)
        // A stored 0 counts as never hidden. A time later than the clock gives a negative
        // difference, so the list stays hidden.
        return hideTime == 0L || System.currentTimeMillis() - hideTime >= HIDE_RECOMMENDED_USER_INTERVAL
    }
}
