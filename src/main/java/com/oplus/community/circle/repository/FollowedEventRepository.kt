/*
 * Declares how followed users' activity is read: article and comment updates paged by a key and
 * direction, the following count, and unread items after a given id and time.
 */
package com.oplus.community.circle.repository

import com.dalreren.perftest.CommentItem
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.circle.entity.FollowedUserArticleUpdates
import com.oplus.community.circle.entity.FollowedUserCommentUpdates
import com.oplus.community.model.entity.CircleArticle

interface FollowedEventRepository {
    /**
     * value is the integer for each direction; FORWARD is 2 and BACKWARDS is 1, the reverse of
     * declaration order.
     */
    enum class Direction(val value: Int) {
        FORWARD(2),
        BACKWARDS(1)
    }

    suspend fun getFollowedUserArticles(
        queryKey: Long?,
        direction: Direction
    ): UiState<FollowedUserArticleUpdates>

    suspend fun getFollowedUserComments(
        queryKey: Long?,
        direction: Direction
    ): UiState<FollowedUserCommentUpdates>

    suspend fun getFollowingCount(): UiState<Int>

    suspend fun getUnreadUserArticles(id: Long, timestamp: Long): UiState<List<CircleArticle>>

    suspend fun getUnreadUserComments(id: Long, timestamp: Long): UiState<List<CommentItem>>
}
