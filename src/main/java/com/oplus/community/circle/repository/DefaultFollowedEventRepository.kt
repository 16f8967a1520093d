/*
 * Fetches followed users' activity through one service proxy and wraps every result in UiState:
 * article and comment updates, unread articles and comments, and the following count. Each method
 * makes one service call and checks the response code. On success it converts the payload to
 * Success. Any exception goes through the same catch sequence, which logs non-server errors, runs
 * the unauthorized or deactivated handler and returns Error. The proxy reference is the class's
 * only field.
 */
package com.oplus.community.circle.repository

import com.dalreren.perftest.CommentItem
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.oplus.community.circle.entity.FollowedUserArticleUpdates
import com.oplus.community.circle.entity.FollowedUserCommentUpdates
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.CommunityUnexpectedException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.model.entity.CircleArticle

class DefaultFollowedEventRepository : FollowedEventRepository {
    /**
     * The proxy is created once per repository instance, while service() is called again on every
     * request.
     */
    private val serviceProxy = ServiceFactory.create(Singleton, FollowedEventService::class.java)

    override suspend fun getFollowedUserArticles(
        queryKey: Long?,
        direction: FollowedEventRepository.Direction,
    ): UiState<FollowedUserArticleUpdates> {
        try {
            val response = serviceProxy.service().getFollowedUserArticles(queryKey, direction.value)
            // A code other than 200 is passed to ErrorHandler.handleError with the server message;
            // anything it throws is caught below.
            if (response.code != 200) ErrorHandler.handleError(response.code, response.message)
            // data is asserted non-null, so a 200 response without a body ends in the catch and
            // comes back as Error.
            return UiState.Success(response.data!!)
        } catch (e: Exception) {
            // ServerException is left out of the debug log, but it still reaches the checks below
            // and becomes Error.
            if (e !is ServerException) Logger.d("CallServer", null, e)
            // The unauthorized or deactivated handling runs before Error is returned, so the
            // caller gets the exception only after that side effect.
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            return UiState.Error(e)
        }
    }

    override suspend fun getFollowedUserComments(
        queryKey: Long?,
        direction: FollowedEventRepository.Direction,
    ): UiState<FollowedUserCommentUpdates> {
        try {
            // Follows the same flow as getFollowedUserArticles, differing only in the endpoint and
            // payload type.
            val response = serviceProxy.service().getFollowedUserComments(queryKey, direction.value)
            if (response.code != 200) ErrorHandler.handleError(response.code, response.message)
            return UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger.d("CallServer", null, e)
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            return UiState.Error(e)
        }
    }

    override suspend fun getFollowingCount(): UiState<Int> {
        // The current user's profile is fetched with the same guarded steps but kept as an
        // intermediate UiState instead of being returned.
        val userInfo: UiState<UserInfo> = try {
            val response = serviceProxy.service().getCurrentUserInfo()
            if (response.code != 200) ErrorHandler.handleError(response.code, response.message)
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger.d("CallServer", null, e)
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            UiState.Error(e)
        }
        // A failed user info request is reported as an unexpected error
        return if (userInfo is UiState.Success) {
            // Missing statistics count as zero, so a null userStatistics yields Success(0).
            UiState.Success(userInfo.data.userStatistics?.followingCount ?: 0)
        } else {
            // The original cause is dropped, so callers see only CommunityUnexpectedException even
            // after unauthorized or deactivated handling ran.
            UiState.Error(CommunityUnexpectedException())
        }
    }

    override suspend fun getUnreadUserArticles(
        id: Long,
        timestamp: Long,
    ): UiState<List<CircleArticle>> {
        try {
            val response = serviceProxy.service().getUnreadArticles(id, timestamp)
            if (response.code != 200) ErrorHandler.handleError(response.code, response.message)
            // Unlike the update endpoints, a null list becomes Success with an empty list rather
            // than an error.
            return UiState.Success(response.data.orEmpty())
        } catch (e: Exception) {
            if (e !is ServerException) Logger.d("CallServer", null, e)
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            return UiState.Error(e)
        }
    }

    override suspend fun getUnreadUserComments(
        id: Long,
        timestamp: Long,
    ): UiState<List<CommentItem>> {
        try {
            val response = serviceProxy.service().getUnreadComments(id, timestamp)
            if (response.code != 200) ErrorHandler.handleError(response.code, response.message)
            // Applies the same null-to-empty rule to unread comments, which are keyed by id and
            // timestamp as for articles.
            return UiState.Success(response.data.orEmpty())
        } catch (e: Exception) {
            if (e !is ServerException) Logger.d("CallServer", null, e)
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            return UiState.Error(e)
        }
    }
}
