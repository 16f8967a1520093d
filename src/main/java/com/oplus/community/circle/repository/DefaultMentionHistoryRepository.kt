package com.oplus.community.circle.repository

import com.dalreren.perftest.UserHistoryRepository
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.database.dao.MentionHistoryDao
import kotlinx.coroutines.CancellationException

/**
 * The users recently mentioned, kept in the app database: the mention list shows them above the
 * followings, newest (highest ordinal) first.
 */
internal class DefaultMentionHistoryRepository(
    private val dao: MentionHistoryDao
) : UserHistoryRepository {

    override suspend fun getAllHistory(): List<SlimUserInfo> = dao.getAllHistory()

    override suspend fun insert(user: SlimUserInfo, limit: Int) = dao.insert(user, limit)

    override suspend fun getNextOrdinal(user: SlimUserInfo): Long = dao.getNextOrdinal(user)

    /**
     * Brings the stored names, avatars and decorations up to date: a user found in [networkData]
     * (the followings just loaded) is taken from there, the others are asked for by id through
     * [block]. Entries that changed are written back; each keeps its ordinal and timestamp, and the
     * list keeps its order. A user the lookup no longer returns stays as stored.
     */
    override suspend fun updateIfNecessary(
        history: List<SlimUserInfo>,
        networkData: List<UserInfo>?,
        block: suspend (ordinals: List<Long>) -> List<SlimUserInfo>
    ): List<SlimUserInfo> {
        if (history.isEmpty()) return history
        val fresh = HashMap<Long, SlimUserInfo>()
        networkData?.forEach { user ->
            fresh[user.id] = SlimUserInfo(
                id = user.id,
                name = user.nicknameOrEmpty,
                avatarUrl = user.avatarUrl ?: "",
                identityTag = user.getIdentityIconTag(),
                userDecoration = user.userDecoration,
            )
        }
        val missing = history.map { it.id }.filter { it !in fresh }
        if (missing.isNotEmpty()) {
            // A failed lookup leaves those entries as stored.
            val looked = try {
                block(missing)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            looked?.forEach { fresh[it.id] = it }
        }
        return history.map { stored ->
            val latest = fresh[stored.id] ?: return@map stored
            val updated = latest.copy(timestamp = stored.timestamp, ordinal = stored.ordinal)
            if (updated != stored) dao.update(updated)
            updated
        }
    }
}
