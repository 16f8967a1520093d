/*
 * Implements CircleArticleApi by calling a remote article service through one proxy: three paged
 * list queries and three actions keyed by an article id. Every method follows the same path: make
 * the call, pass any non-200 code to ErrorHandler.throwServerError, and wrap the data in
 * UiState2.Success. Any exception becomes a UiState2.Error, after logging errors that are not
 * ServerException and running the unauthorized or deactivated handler. The list methods then pass
 * their result, with the request's page and pageSize, through setPageInfoResult, while the actions
 * return theirs directly. The proxy is the only state held.
 */
package com.oplus.community.profile.repository

import com.dalreren.perftest.CircleArticleApi
import com.dalreren.perftest.ArticleQueryParams
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.PageData
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.createServiceProxy
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.common.utils.setPageInfoResult
import com.oplus.community.model.entity.CircleArticle

class DefaultSimpleArticleRepository : CircleArticleApi {
    /**
     * Created once per repository instance and shared by all six methods; list queries go through
     * its service property, while the three actions call methods on the proxy itself.
     */
    private val serviceProxy = createServiceProxy(Singleton, SimpleArticleService::class.java)

    override suspend fun getFavoriteArticles(simpleArticleParams: ArticleQueryParams): UiState2<PageData<CircleArticle>> {
        val result: UiState2<PageData<CircleArticle>> = try {
            val response = serviceProxy.service.getFavoriteArticles(
                simpleArticleParams.page,
                simpleArticleParams.pageSize,
                simpleArticleParams.lastId
            )
            // Any code other than 200 is reported as a server error
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            // If the server sends code 200 with null data, the !! throws a NullPointerException,
            // which the catch below turns into an Error and logs, because it is not a
            // ServerException.
            UiState2.Success(response.data!!)
        } catch (e: Exception) {
            // ServerException is the one type not logged here, so a failure reported through
            // throwServerError reaches the caller without a debug log line.
            if (e !is ServerException) {
                Logger2.d("CallServer", null, e)
            }
            // The handlers run only for their side effects; the method still falls through to
            // return an Error, so callers always see the failure.
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            UiState2.Error(e)
        }
        // Both Success and Error results go through setPageInfoResult, e.g. page 2 with pageSize
        // 20 is attached either way.
        return result.setPageInfoResult(simpleArticleParams.page, simpleArticleParams.pageSize)
    }

    override suspend fun getUserBookmarkList(simpleArticleParams: ArticleQueryParams): UiState2<PageData<CircleArticle>> {
        val result: UiState2<PageData<CircleArticle>> = try {
            // This call passes lastId first, then page and pageSize, unlike the other two list
            // calls; any reorder must match the service method's parameter order.
            val response = serviceProxy.service.getUserBookmarkList(
                simpleArticleParams.lastId,
                simpleArticleParams.page,
                simpleArticleParams.pageSize
            )
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            UiState2.Error(e)
        }
        return result.setPageInfoResult(simpleArticleParams.page, simpleArticleParams.pageSize)
    }

    override suspend fun queryPublishArticleList(simpleArticleParams: ArticleQueryParams): UiState2<PageData<CircleArticle>> {
        val result: UiState2<PageData<CircleArticle>> = try {
            // Only this list query forwards status, along with the usual paging values and lastId.
            val response = serviceProxy.service.queryPublishArticleList(
                simpleArticleParams.page,
                simpleArticleParams.pageSize,
                simpleArticleParams.status,
                simpleArticleParams.lastId
            )
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            UiState2.Error(e)
        }
        return result.setPageInfoResult(simpleArticleParams.page, simpleArticleParams.pageSize)
    }

    override suspend fun removeFromBookmark(tid: Long): UiState2<Boolean> {
        return try {
            // The request content is built by a block that puts the article id under the key "id";
            // the sticky and unsticky calls use the same key.
            val response = serviceProxy.removeOutBookmark {
                put("id", tid)
            }
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            // The Boolean from the server is returned as is, so a 200 response carrying false
            // still yields Success(false).
            UiState2.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            UiState2.Error(e)
        }
    }

    override suspend fun stickyArticleOnProfile(articleId: Long): UiState2<Boolean> {
        return try {
            val response = serviceProxy.stickyArticleOnProfile {
                put("id", articleId)
            }
            // Same non-200 rule as the list calls; the message from the response is handed to
            // throwServerError together with the code.
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            // Unlike the list methods, these action results get no page info and go straight back
            // to the caller.
            UiState2.Error(e)
        }
    }

    override suspend fun unStickyArticleOnProfile(articleId: Long): UiState2<Boolean> {
        return try {
            val response = serviceProxy.unStickyArticleOnProfile {
                put("id", articleId)
            }
            if (response.code != 200) {
                ErrorHandler.throwServerError(response.code, response.message)
            }
            UiState2.Success(response.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) {
                Logger2.d("CallServer", null, e)
            }
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            // Any failure, including a null data field, ends here as an Error wrapping the caught
            // exception.
            UiState2.Error(e)
        }
    }
}
