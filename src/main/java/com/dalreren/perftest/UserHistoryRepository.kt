/*
 * Declares a suspend-only repository of stored slim user history. Inserts take a limit that
 * defaults to 5. Updates may merge optional network data and hand ordinals to a caller-supplied
 * block that returns the resulting entries.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserInfo

interface UserHistoryRepository {
    suspend fun getAllHistory(): List<SlimUserInfo>

    suspend fun insert(user: SlimUserInfo, limit: Int = 5)
    suspend fun getNextOrdinal(user: SlimUserInfo): Long
    suspend fun updateIfNecessary(
        history: List<SlimUserInfo>,
        networkData: List<UserInfo>? = null,
        block: suspend (ordinals: List<Long>) -> List<SlimUserInfo>
    ): List<SlimUserInfo>
}
