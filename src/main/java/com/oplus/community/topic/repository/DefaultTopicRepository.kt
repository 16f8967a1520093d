/*
 * Loads and changes community topic data by calling the remote topic service, and wraps every
 * outcome in UiState. Most public methods follow the same path. They call one endpoint on the
 * shared topicService and hand any non-200 code to ErrorHandler. They then unwrap the required
 * data, or turn a thrown exception into UiState.Error after logging it and running the
 * unauthorized or deactivated handlers. Several list methods also pass their result through
 * setPageInfoResult with the page and page size they asked for. loadTopicCoverAndCategories
 * differs: it runs two requests at once on the IO dispatcher and reports failures to analytics.
 */
package com.oplus.community.topic.repository

import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.TopicCenterConfig
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.common.utils.setPageInfoResult
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R
import com.oplus.community.topic.entity.TopicCategory
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import java.net.UnknownHostException

/**
 * Holds no state besides topicService, so every method builds its request from its own arguments
 * alone.
 */
class DefaultTopicRepository : TopicRepository {

    /**
     * One service handle is created when the repository is built and shared by every method; each
     * request goes through its service property.
     */
    private val topicService = ServiceFactory.create(Singleton, TopicService::class.java)

    /**
     * Fetches one page of 20 topics for the category's id. Unlike getRecommendedTopicList, the
     * result is returned without the setPageInfoResult step.
     */
    override suspend fun getTopicPagingDataByCategory(
        topicCategory: TopicCategory,
        pageNumber: Int,
    ): UiState<PageData<TopicItem>> {
        return try {
            val value = topicService.service.getTopicsUnderCategory(
                limit = 20,
                page = pageNumber,
                categoryId = topicCategory.getId()
            )
            // Any code other than 200 is handed to ErrorHandler with the server's message, and the
            // data below is read only if that call returns.
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            // The `!!` makes a null data field throw NullPointerException, which the catch below
            // turns into UiState.Error, so Success never carries null.
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            // ServerException skips the log line and every other exception is logged. The type
            // checks below then run in turn, and none of them stops the fall-through to the
            // returned error.
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            // A failed host lookup, as when the device is offline, is replaced by a
            // CommunityNetException carrying the localized network-failure string, so the caller
            // shows that message instead of the raw host error.
            if(e is UnknownHostException){
                UiState.Error(CommunityNetException(AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)))
            }else{
                UiState.Error(e)
            }
        }
    }

    override suspend fun loadTopicCoverAndCategories(): UiState<Pair<TopicCenterConfig, List<TopicCategory>>> {
        // Both requests run on the IO dispatcher. supervisorScope keeps one failing child from
        // cancelling the other, and the failure surfaces at await inside the try.
        return withContext(DispatcherProvider.io()) {
            supervisorScope {
                try {
                    // The service call may return null here, and `?.` followed by `!!` turns
                    // either a null response or null data into a NullPointerException.
                    val topicCenterConfigDeferred = async {
                        topicService.service.getTopicCenterConfig()?.data!!
                    }
                    val topicCategoriesDeferred = async {
                        topicService.service.getTopicCategories().data!!
                    }
                    // The config is awaited first. If it throws, the categories result is never
                    // read and the whole call returns UiState.Error.
                    UiState.Success(
                        topicCenterConfigDeferred.await() to topicCategoriesDeferred.await()
                    )
                } catch (e: Exception) {
                    // Failures here go to analytics only: there is no Logger2 entry, no
                    // unauthorized or deactivated handling and no network-message substitution.
                    AnalyticsHelper.recordException(e)
                    UiState.Error(e)
                }
            }
        }
    }

    /**
     * Every failure returns the raw exception, including UnknownHostException, unlike the topic
     * paging methods.
     */
    override suspend fun getTopicDetail(id: String): UiState<TopicItem> {
        return try {
            val value = topicService.service.getTopicDetail(
                id = id
            )
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            UiState.Error(e)
        }
    }

    /**
     * The paging values come from queryParams rather than a fixed size, and a null topicId is sent
     * as an empty string.
     */
    override suspend fun getArticlesPagingDataByTopic(queryParams: TopicRepository.TopicQueryParams): UiState<PageData<CircleArticle>> {
        val result: UiState<PageData<CircleArticle>> = try {
            val value = topicService.service.getArticlesByTopic(
                topicId = queryParams.topicId.orEmpty(),
                limit = queryParams.limit,
                page = queryParams.pageNumber,
                sortType = queryParams.sortType
            )
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            UiState.Error(e)
        }
        // Success and error results alike pass through setPageInfoResult with the requested page
        // number and limit.
        return setPageInfoResult(result, queryParams.pageNumber, queryParams.limit)
    }

    /**
     * Uses the same endpoint and page size as getRecommendTopicPagingData; the only difference is
     * the setPageInfoResult step at the end.
     */
    override suspend fun getRecommendedTopicList(page: Int): UiState<PageData<TopicItem>> {
        val result: UiState<PageData<TopicItem>> = try {
            val value = topicService.service.getRecommendedTopics(
                limit = 20,
                page = page
            )
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            if(e is UnknownHostException){
                UiState.Error(CommunityNetException(AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)))
            }else{
                UiState.Error(e)
            }
        }
        // For example, getRecommendedTopicList(2) requests page 2 with limit 20 and hands the
        // result, 2 and 20 to setPageInfoResult.
        return setPageInfoResult(result, page, 20)
    }

    /**
     * Returns the page exactly as received, without setPageInfoResult.
     */
    override suspend fun getRecommendTopicPagingData(pageNumber: Int):UiState<PageData<TopicItem>> {
        return try {
            val value = topicService.service.getRecommendedTopics(
                limit = 20,
                page = pageNumber
            )
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            if(e is UnknownHostException){
                UiState.Error(CommunityNetException(AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)))
            }else{
                UiState.Error(e)
            }
        }
    }

    /**
     * Pairs with getFollowingTopicPagingData on the same endpoint, adding the setPageInfoResult
     * step with a page size of 20.
     */
    override suspend fun getFollowingTopicList(page: Int): UiState<PageData<TopicItem>> {
        val result: UiState<PageData<TopicItem>> = try {
            val value = topicService.service.getMyFollowedTopics(
                page = page,
                limit = 20
            )
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            if(e is UnknownHostException){
                UiState.Error(CommunityNetException(AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)))
            }else{
                UiState.Error(e)
            }
        }
        return setPageInfoResult(result, page, 20)
    }

    /**
     * Passes page before limit, matching getFollowingTopicList, and returns the page without
     * setPageInfoResult.
     */
    override suspend fun getFollowingTopicPagingData(pageNumber: Int):UiState<PageData<TopicItem>> {
        return try {
            val value = topicService.service.getMyFollowedTopics(
                page = pageNumber,
                limit = 20
            )
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            if(e is UnknownHostException){
                UiState.Error(CommunityNetException(AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)))
            }else{
                UiState.Error(e)
            }
        }
    }

    /**
     * Fetches 20 topics per page from getRecentlyTopics and returns them without
     * setPageInfoResult.
     */
    override suspend fun getRecentlyTopicPagingData(pageNumber: Int):UiState<PageData<TopicItem>> {
        return try {
            val value = topicService.service.getRecentlyTopics(
                page = pageNumber,
                limit = 20
            )
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            if(e is UnknownHostException){
                UiState.Error(CommunityNetException(AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)))
            }else{
                UiState.Error(e)
            }
        }
    }

    /**
     * Returns the server's Boolean data as it is. A null value becomes UiState.Error through the
     * `!!` below, and an UnknownHostException is returned unchanged.
     */
    override suspend fun followTopic(id: String): UiState<Boolean> {
        return try {
            // The request body is a map that applyFollowTopic fills with the topic id.
            val value = topicService.service.followTheTopic(
                HashMap<String, Any>().also { applyFollowTopic(id, it) }
            )
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            UiState.Error(e)
        }
    }

    /**
     * Mirrors followTopic against the unfollow endpoint, with the same body shape and the same
     * error handling without network-message substitution.
     */
    override suspend fun unfollowTopic(id: String): UiState<Boolean> {
        return try {
            val value = topicService.service.unfollowTheTopic(
                HashMap<String, Any>().also { applyUnfollowTopic(id, it) }
            )
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            UiState.Error(e)
        }
    }

    /**
     * The keyword goes to the server unchanged, the page size is fixed at 20, and the result
     * passes through setPageInfoResult.
     */
    override suspend fun searchTopic(
        keyword: String,
        page: Int
    ): UiState<PageData<TopicItem>> {
        val result: UiState<PageData<TopicItem>> = try {
            val value = topicService.service.searchTopic(
                limit = 20,
                page = page,
                keyword = keyword
            )
            if (value.code != 200) ErrorHandler.handleServerError(value.code, value.message)
            UiState.Success(value.data!!)
        } catch (e: Exception) {
            if (e !is ServerException) Logger2.logError("CallServer", null, e)
            if (e is UnauthorizedException) {
                e.handleUnauthorized()
            }
            if (e is UserDeactivatedException) {
                e.handleDeactivated()
            }
            if(e is UnknownHostException){
                UiState.Error(CommunityNetException(AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)))
            }else{
                UiState.Error(e)
            }
        }
        return setPageInfoResult(result, page, 20)
    }

    /**
     * Both builders write the same single key, so follow and unfollow bodies differ only in the
     * endpoint they are sent to.
     */
    private fun applyFollowTopic(topicId: String, requestModifier: HashMap<String, Any>) {
        requestModifier["id"] = topicId
    }

    private fun applyUnfollowTopic(topicId: String, requestModifier: HashMap<String, Any>) {
        requestModifier["id"] = topicId
    }
}
