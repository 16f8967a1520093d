/*
 * Wraps the explore and home endpoints in UiState results, so callers get Success or Error rather
 * than an exception. Every method goes through the one ExploreRepository instance, either its
 * exploreService or one of its load helpers. A reply with any code other than 200 is sent to
 * throwServerException. Otherwise the data is wrapped in Success; every method except the
 * trending-topic one unwraps it with !!. Any exception is caught, passed to the logout or
 * deactivation handlers when it matches, and turned into an Error. Only the three article-list
 * methods then stamp the request's page and limit onto the result with setPageInfoResult.
 */
package com.oplus.community.circle.repository.home

import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.RecommendParams as ArticleRecommendParams
import com.dalreren.perftest.CircleArticleParams
import com.dalreren.perftest.CirclePiece
import com.dalreren.perftest.CircleTab
import com.dalreren.perftest.CircleBanner as ExploreBannerData
import com.dalreren.perftest.ExplorePopularDTO
import com.dalreren.perftest.ExploreRepository
import com.dalreren.perftest.ExploreRepositoryApi
import com.dalreren.perftest.HomeRecommendList
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UiState2.Error
import com.dalreren.perftest.UiState2.Success
import com.dalreren.perftest.throwServerException
import com.dalreren.perftest.toIds
import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.common.utils.setPageInfoResult
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.Page
import com.oplus.community.resources.R

import java.net.UnknownHostException

/**
 * The only state is the exploreRepository field, which is never reassigned, so calls share nothing
 * except that object. Any failure reaches the caller as Error, holding either the caught exception
 * or a CommunityNetException.
 */
internal class DefaultExploreRepository : ExploreRepositoryApi {

    /**
     * Created once with this object. Categories, banners, hot words, pieces and tabs go through
     * its load helpers. Every other call goes through its exploreService.
     */
    private val exploreRepository: ExploreRepository = ExploreRepository()

    /**
     * Sends page, type and limit to the service in that order. Whatever state the try/catch
     * yields, Success or Error, is then passed to setPageInfoResult with the same page and limit.
     */
    override suspend fun getArticleRecommendListResult(params: ArticleRecommendParams): UiState<PageData<CircleArticle>> {
        // The catch takes every Exception. In a coroutine that includes CancellationException, so
        // a cancelled request also ends up here and is returned as an Error rather than rethrown.
        val result: UiState<PageData<CircleArticle>> = try {
            val response = exploreRepository.exploreService
                .getArticleRecommendList(params.page, params.type, params.limit)
            // any code other than 200 is turned into a ServerException
            if (response.code != 200) {
                // Execution only continues past this check on code 200. On any other code the call
                // is expected to throw, and the catch builds the Error from what it throws.
                throwServerException(response.code, response.message)
            }
            // A 200 reply whose data is null makes !! throw NullPointerException. The catch treats
            // it like any other non-server exception: it is logged and returned as
            // Error(NullPointerException).
            val pageData: PageData<CircleArticle> = response.data!!
            Success(pageData)
        } catch (t: Exception) {
            // ServerException instances are not logged. For example, a reply with code 500 that
            // reaches throwServerException gives an Error without a log line, while a socket
            // timeout is logged under the tag "CallServer".
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            // These handlers run only as side effects. The Error built below still wraps the same
            // exception object, so callers can test its type.
            if (t is UserDeactivatedException) t.handleDeactivated()
            // Only UnknownHostException is replaced. It becomes a CommunityNetException carrying
            // the localized error_network_connection_failed text, so the original exception is not
            // kept in the Error. Every other exception is wrapped unchanged.
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
        // The page info is applied to the whole UiState, so an Error result also passes through
        // setPageInfoResult with the requested page and limit.
        return result.setPageInfoResult(params.page, params.limit)
    }

    /**
     * Follows the same path as getArticleRecommendListResult. The only difference is that only
     * page and limit are sent, since CircleArticleParams is passed without a type.
     */
    override suspend fun getCircleArticleListResult(params: CircleArticleParams): UiState<PageData<CircleArticle>> {
        val result: UiState<PageData<CircleArticle>> = try {
            val response = exploreRepository.exploreService
                .getCircleArticleList(params.page, params.limit)
            // Same rule as above: only code 200 reaches the data unwrap.
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val pageData: PageData<CircleArticle> = response.data!!
            Success(pageData)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
        // As in the recommend list, the page and limit come from the request, not from the reply.
        return result.setPageInfoResult(params.page, params.limit)
    }

    /**
     * Same flow and paging as getCircleArticleListResult, but against the service's
     * getCircleArticleListForRecent call.
     */
    override suspend fun getCircleArticleListResultForRecent(params: CircleArticleParams): UiState<PageData<CircleArticle>> {
        val result: UiState<PageData<CircleArticle>> = try {
            val response = exploreRepository.exploreService
                .getCircleArticleListForRecent(params.page, params.limit)
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val pageData: PageData<CircleArticle> = response.data!!
            Success(pageData)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
        // The page info is stamped on both Success and Error here as well.
        return result.setPageInfoResult(params.page, params.limit)
    }


    /**
     * Fetches through the repository's loadCircleCategories helper instead of the service
     * directly. Unlike the article lists, no page info is added to the result.
     */
    override suspend fun getCircleDisplayListResult(): UiState<List<CircleCategoryDTO>> {
        return try {
            val response = exploreRepository.loadCircleCategories()
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            // A 200 reply with null data becomes Error(NullPointerException) through the catch
            // below.
            Success(response.data!!)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * lastTid and limit are forwarded unchanged and in that order. The reply's HomeRecommendList
     * is returned as it is, with no page info added.
     */
    override suspend fun getHomeRecommendListResult(
        lastTid: Long,
        limit: Int,
    ): UiState<HomeRecommendList> {
        return try {
            val response = exploreRepository.exploreService.getHomeRecList(
                lastTid,
                limit,
            )
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val homeRecommendList = response.data!!
            Success(homeRecommendList)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * The name string is passed to the service as it is. Any value, including an empty one, still
     * makes the request.
     */
    override suspend fun getPage(name: String): UiState<Page> {
        return try {
            val response = exploreRepository.exploreService.getPage(name)
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val data = response.data!!
            Success(data)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }


    /**
     * Takes no parameters. The list in the reply is returned as it is, so an empty list from the
     * server is still a Success.
     */
    override suspend fun getRecommendCircleList(): UiState<List<CircleInfoDTO>> {
        return try {
            val response = exploreRepository.exploreService.getRecommendCircleList()
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val data = response.data!!
            Success(data)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * Converts the circles with toIds before the request, so only what toIds extracts is sent. An
     * empty circleList still makes the call.
     */
    override suspend fun joinRecommendCircleList(circleList: List<CircleInfoDTO>): UiState<String> {
        return try {
            val response = exploreRepository.exploreService.joinRecommendCircleList(
                circleList.toIds()
            )
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            // The reply's data is typed as a non-null String here. A null body therefore fails at
            // !! and comes back as an Error.
            val data: String = response.data!!
            Success(data)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * count is forwarded unchanged to the service's queryActiveList. No checks on its value are
     * made here.
     */
    override suspend fun queryActiveRankingList(count: Int): UiState<List<ExplorePopularDTO>> {
        return try {
            val response = exploreRepository.exploreService.queryActiveList(count)
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val pageData = response.data!!
            Success(pageData)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * Banners come from the repository's loadRotationList helper. The result type is the aliased
     * ExploreBannerData.
     */
    override suspend fun queryBannerList(): UiState<List<ExploreBannerData>> {
        return try {
            val response = exploreRepository.loadRotationList()
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val data = response.data!!
            Success(data)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * The hot words list is typed List<Any>. Callers must check the element types themselves.
     */
    override suspend fun queryHotWords(): UiState<List<Any>> {
        return try {
            val response = exploreRepository.loadHotWords()
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val pageData = response.data!!
            Success(pageData)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * Loaded through the repository's loadPieceList helper. The result follows the same 200 check
     * and null unwrap as the other list queries.
     */
    override suspend fun querySmallBannerList(): UiState<List<CirclePiece>> {
        return try {
            val response = exploreRepository.loadPieceList()
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val pageData = response.data!!
            Success(pageData)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * Loaded through the repository's loadTabList helper and returned without any reordering or
     * filtering.
     */
    override suspend fun queryTabList(): UiState<List<CircleTab>> {
        return try {
            val response = exploreRepository.loadTabList()
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val pageData = response.data!!
            Success(pageData)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * Returns a PageData, but unlike the article lists this method does not call
     * setPageInfoResult. Any page fields come only from the reply.
     */
    override suspend fun queryTopCreatorList(): UiState<PageData<ExplorePopularDTO>> {
        return try {
            val response = exploreRepository.exploreService.queryTopCreatorList()
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val pageData: PageData<ExplorePopularDTO> = response.data!!
            Success(pageData)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * The arguments 1 and 5 are fixed here, so callers cannot change them. The result type is
     * nullable to match the unwrap below.
     */
    override suspend fun queryTrendingTopicList(): UiState<PageData<TopicItem>?> {
        return try {
            val response = exploreRepository.exploreService.queryTrendingTopicTopicList(
                1, 5
            )
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            // the data may be null here and is passed on as it is
            val data: PageData<TopicItem>? = response.data
            // This is the one method where a 200 reply with null data gives Success(null) rather
            // than an Error. Callers must handle a null payload.
            Success(data)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * Sends no arguments. On code 200 the reply's String data must be non-null, or the !! sends
     * the call down the Error path.
     */
    override suspend fun skipRecommendCircleList(): UiState<String> {
        return try {
            val response = exploreRepository.exploreService.skipRecommendCircleList()
            if (response.code != 200) {
                throwServerException(response.code, response.message)
            }
            val data: String = response.data!!
            Success(data)
        } catch (t: Exception) {
            if (t !is ServerException) Logger2.error("CallServer", null, t)
            // 统一处理登出和账号封禁
            if (t is UnauthorizedException) t.handleUnauthorized()
            if (t is UserDeactivatedException) t.handleDeactivated()
            when (t) {
                is UnknownHostException -> Error(
                    CommunityNetException(AppEnvironment.getInstance().getNormalString(R.string.error_network_connection_failed))
                )
                else -> Error(t)
            }
        }
    }

    /**
     * Declared with no members.
     */
    companion object
}
