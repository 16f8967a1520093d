package com.oplus.community.database.dao

import com.oplus.community.common.entity.SlimUserInfo

interface MentionHistoryDao {

    suspend fun insert(slimUserInfo: SlimUserInfo)

    suspend fun update(slimUserInfo: SlimUserInfo)

    // Highest ordinal in the history, raised by one for entries of other users; 0 for an empty history.
    suspend fun getNextOrdinal(slimUserInfo: SlimUserInfo): Long {
        // Returns the largest ordinal across the history, counting other users' entries one
        // higher; with no history the result is 0.
        return getAllHistory().maxOfOrNull { userInfo ->
            if (userInfo.id == slimUserInfo.id) {
                userInfo.ordinal
            } else {
                userInfo.ordinal + 1
            }
        } ?: 0L
    }

    suspend fun shrinkTo(count: Int)

    suspend fun removeAllHistory()

    suspend fun getAllHistory(): List<SlimUserInfo>

    // Inserts the entry, then keeps only the [limit] entries with the highest ordinals.
    suspend fun insert(
        slimUserInfo: SlimUserInfo,
        limit: Int,
    ) {
        // Order matters: shrinking after the insert lets the new entry compete for a slot, and it
        // is dropped if its ordinal is too low to stay within [limit].
        insert(slimUserInfo)
        shrinkTo(limit)
    }
}
