/*
 * Fetches one page of a user's comments and turns the outcome into a UiState2. A call asks
 * serviceProxy for a UserCommentService, queries it, and treats any response code other than 200
 * as a server error. Success carries the response's page data. Any exception becomes an Error
 * state, after logging and after extra handling for unauthorized or deactivated users. Either
 * state then gets page and limit attached.
 */
package com.oplus.community.profile.repository

import com.dalreren.perftest.CommentItem
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ServiceFactory as ServiceCreator
import com.dalreren.perftest.ServiceProvider as ServiceProxy
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UserCommentRepository
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.common.utils.setPageInfoResult

internal class DefaultUserCommentRepository : UserCommentRepository {
    /**
     * The proxy is created once per repository, and get() is called again on every request.
     */
    private val serviceProxy: ServiceProxy<UserCommentService> =
        ServiceCreator.create(Singleton, UserCommentService::class.java)

    override suspend fun getUserComments(
        uid: Long?,
        page: Int,
        limit: Int
    ): UiState2<PageData<CommentItem>> {
        val result: UiState2<PageData<CommentItem>> = try {
            val service = serviceProxy.get()
            val response = service.queryUserCommentList(uid, page, limit)
            // Any response code other than 200 is reported as a server error.
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            // The !! assertion means a 200 response with null data throws a NullPointerException,
            // which the catch below turns into an Error state.
            UiState2.Success(response.data!!)
        } catch (e: Exception) {
            // Only exceptions that are not ServerException are logged under the CallServer tag.
            if (e !is ServerException) {
                Logger2.d("CallServer", null, e)
            }
            // These handlers run as side effects, and the exception is still returned as an Error.
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            UiState2.Error(e)
        }
        // Page and limit are attached to both Success and Error results, so callers see them
        // whatever the outcome.
        return result.setPageInfoResult(page, limit)
    }
}
