/*
 * Turns circle service calls for articles, comments, moderation, reading reports and advertising
 * into UiState values, so callers get failures back as UiState.Error rather than as thrown
 * exceptions, with cancellation the one exception that is rethrown. Each method sends one request
 * through serviceProxy, hands any response code other than 200 to ErrorHandler, and wraps the
 * response data in UiState.Success. Every catch block runs the same steps in the same order:
 * rethrow CancellationException, log anything that is not a ServerException, pass
 * UnauthorizedException and (in every method but getArticleInfo) UserDeactivatedException to their
 * handlers, then build UiState.Error. Many methods also swap an UnknownHostException for a
 * CommunityNetException carrying a localized network-failure message. The three comment-list
 * methods end by passing their state, success or error, through setPageInfoResult. The methods
 * share no state besides serviceProxy, so they can be called in any order.
 */
package com.oplus.community.circle.repository

import com.dalreren.perftest.AppConfigHolder
import com.dalreren.perftest.ArticleItem
import com.dalreren.perftest.ArticleRepository
import com.dalreren.perftest.BrowsingTaskResponse
import com.dalreren.perftest.CircleServiceFacade
import com.dalreren.perftest.CommentEditParams
import com.dalreren.perftest.CommentEditRequestMapper
import com.dalreren.perftest.CommentListParams
import com.dalreren.perftest.CommentParams
import com.dalreren.perftest.CommentRequestMapper
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.JsonUtils
import com.dalreren.perftest.Logger
import com.dalreren.perftest.MoveThreadsRequest
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ResultOption
import com.dalreren.perftest.SiteSelectionHelper
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.TranslateThreadsDTO
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.createCircleStore
import com.oplus.community.circle.entity.CampaignDTO
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.common.utils.setPageInfoResult
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.resources.R
import org.json.JSONObject
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Default implementation of [ArticleRepository].
 */
internal class DefaultArticleRepository : ArticleRepository {

    /**
     * Built once per repository instance by createCircleStore from Singleton and the CircleService
     * class. Most methods call its request-builder functions, whose lambda fills request fields
     * with putLong or putInt. The others call its service property directly with typed arguments.
     */
    private val serviceProxy: CircleServiceFacade =
        createCircleStore( Singleton, CircleService::class.java)

    /**
     * This is the only method that reads the raw response string and parses it with JSONObject
     * instead of getting a typed response. The "data" text is turned into a CircleArticle by
     * JsonUtils only when code is 200.
     */
    override suspend fun getArticleInfo(articleId: Long): UiState<CircleArticle> {
        return try {
            // A network or service failure thrown here skips all parsing and goes straight to the
            // catch block below.
            val jsonString = serviceProxy.service.getArticleInfoStr(articleId)
            val json = JSONObject(jsonString)
            // getInt and getString throw JSONException when a key is absent, so a body missing
            // "code", "data" or "msg" becomes a logged UiState.Error. Because data and msg are
            // read before code is checked, a missing one fails the call even when the code is not
            // 200.
            val code = json.getInt("code")
            val data = json.getString("data")
            val msg = json.getString("msg")

            if (code != 200) {
                // A 401 is thrown rather than returned so that the catch block passes it to
                // handleUnauthorized before it becomes the Error result.
                if (code == 401) throw UnauthorizedException(msg)
                // Other non-200 codes become an Error holding a ServerException built from the
                // code, the message and whatever ErrorHandler parses from data. For example, code
                // 500 with msg "x" yields Error(ServerException(500, "x", info)). Since it is
                // returned rather than thrown, it is neither logged nor sent through the catch
                // handlers.
                val errorInfo = ErrorHandler.parseSpecialErrorInfo(data)
                return UiState.Error(ServerException(code, msg, errorInfo))
            }
            UiState.Success(JsonUtils.fromJson(data, CircleArticle::class.java))
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation propagating. Without it, the broad catch
            // would turn a cancelled call into an ordinary Error state shown to the caller.
            if (e is CancellationException) throw e
            // A ServerException carries a server-reported code and is not logged. Every other
            // exception is logged under the tag "CallServer" together with its stack trace.
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            // Only the unauthorized case gets a handler here. There is no deactivated or
            // unknown-host branch, so those exceptions reach the caller unchanged inside the
            // Error.
            if (e is UnauthorizedException) e.handleUnauthorized()
            UiState.Error(e)
        }
    }

    /**
     * Sends id and tid through the builder lambda and returns the ResultOption list from the
     * response.
     */
    override suspend fun executeVote(id: Long, tid: Long): UiState<List<ResultOption>> {
        return try {
            val response = serviceProxy.executeVote {
                putLong("id", id)
                putLong("tid", tid)
            }
            // A non-200 code goes to ErrorHandler.throwIfError with the response code and message,
            // and whatever it throws is handled by the catch block. If it returns without
            // throwing, execution falls through to the Success line.
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            // When a 200 response has no data, data!! throws NullPointerException. That lands in
            // the catch block and becomes a logged Error, and every later method shares this
            // behaviour.
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            // This method has no unknown-host branch, so a resolution failure comes back as the
            // raw exception inside the Error.
            if (e is UserDeactivatedException) e.handleDeactivated()
            UiState.Error(e)
        }
    }

    /**
     * Sends the article id as "id"; the server's Boolean answer is returned as the Success value.
     */
    override suspend fun showThread(articleId: Long): UiState<Boolean> {
        return try {
            val response = serviceProxy.showThread {
                putLong("id", articleId)
            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            // When the host name cannot be resolved, the raw exception is replaced by a
            // CommunityNetException whose message is the localized network-connection-failed
            // string. Returning early here keeps the original exception out of the result.
            if (e is UnknownHostException) {
                val message = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(CommunityNetException(message))
            }
            UiState.Error(e)
        }
    }

    /**
     * willIn picks the endpoint: true calls addIntoBookmark and false calls removeOutBookmark.
     * Both send the thread id as "id", and both responses go through the same code check and error
     * handling.
     */
    override suspend fun setInBookmark(tid: Long, willIn: Boolean): UiState<Boolean> {
        return try {
            val response = if (willIn) {
                serviceProxy.addIntoBookmark {
                    putLong("id", tid)
                }
            } else {
                serviceProxy.removeOutBookmark {
                    putLong("id", tid)
                }
            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            // Like executeVote, this method does not map UnknownHostException.
            if (e is UserDeactivatedException) e.handleDeactivated()
            UiState.Error(e)
        }
    }

    /**
     * Sends the article id as "id". Apart from the endpoint, it follows the same steps as
     * showThread.
     */
    override suspend fun viewArticle(articleId: Long): UiState<Boolean> {
        return try {
            val response = serviceProxy.viewArticle {
                putLong("id", articleId)
            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val msg = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(msg)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Sends the article id as "id" to the hide endpoint, with the same unknown-host mapping as
     * showThread.
     */
    override suspend fun hideThread(articleId: Long): UiState<Boolean> {
        return try {
            val response = serviceProxy.hideThread {
                putLong("id", articleId)
            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val msg = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(msg)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Sends the article id as "id". It is paired with cancelCloseThreads, which sends the same
     * field to a separate endpoint.
     */
    override suspend fun closeThreads(articleId: Long): UiState<Boolean> {
        return try {
            val response = serviceProxy.closeThreads {
                putLong("id", articleId)
            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val msg = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(msg)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Same request shape as closeThreads, sent to the cancelling endpoint. The two calls are
     * independent, so the caller chooses which one matches the state it wants.
     */
    override suspend fun cancelCloseThreads(articleId: Long): UiState<Boolean> {
        return try {
            val response = serviceProxy.cancelCloseThreads {
                putLong("id", articleId)
            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val msg = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(msg)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Sends the article id as "id". It is paired with cancelBestPickThreads below, which uses the
     * same request shape.
     */
    override suspend fun bestPickThreads(articleId: Long): UiState<Boolean> {
        return try {
            val response = serviceProxy.bestPickThreads {
                putLong("id", articleId)
            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val msg = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(msg)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Sends the same "id" field as bestPickThreads, but to the cancelling endpoint.
     */
    override suspend fun cancelBestPickThreads(articleId: Long): UiState<Boolean> {
        return try {
            val response = serviceProxy.cancelBestPickThreads {
                putLong("id", articleId)
            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val msg = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(msg)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Sends action 2000 and contentId. reportFinishReading and both browsing-task checks send the
     * same action value, so changing it here leaves those calls unchanged.
     */
    override suspend fun reportStartReading(articleId: Long): UiState<Boolean> {
        return try {
            val response = serviceProxy.reportStartReading {
                putInt("action", 2000)
                putLong("contentId", articleId)
            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val msg = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(msg)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Sends exactly the same fields as reportStartReading; only the endpoint differs.
     */
    override suspend fun reportFinishReading(articleId: Long): UiState<Boolean> {
        return try {
            val response = serviceProxy.reportFinishReading {
                putInt("action", 2000)
                putLong("contentId", articleId)

            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val msg = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(msg)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Returns a BrowsingTaskResponse from whichever of the two endpoints the flags select.
     */
    override suspend fun checkHasBrowsingTask(articleId: Long): UiState<BrowsingTaskResponse> {
        return try {
            // The V2 endpoint is used only when both flags allow it
            val response = if (AppConfigHolder.isBrowsingTaskV2Enabled() && SiteSelectionHelper.isSiteFlagE()) {
                serviceProxy.checkHasBrowsingTaskV2 {
                    putInt("action", 2000)
                    putLong("contentId", articleId)
                }
            } else {
                serviceProxy.checkHasBrowsingTask {
                    putInt("action", 2000)
                    putLong("contentId", articleId)

                }
            }
            // The response from either branch gets the same 200 check and the same data!!
            // unwrapping.
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val msg = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(msg)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * The try/catch result is assigned to uiState instead of returned, so that both Success and
     * Error reach setPageInfoResult with the page and limit from params.
     */
    override suspend fun getCommentListForEarliest(params: CommentListParams): UiState<PageData<CommentDTO>> {
        val uiState: UiState<PageData<CommentDTO>> = try {
            // Calls the service directly with named tid, page and limit arguments instead of a
            // builder lambda.
            val response = serviceProxy.service.getCommentListForEarliest(
                tid = params.tid,
                page = params.page,
                limit = params.limit
            )
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            // The if/else is the last expression of the catch block, so it becomes the catch's
            // value. Using return here, as the other methods do, would skip setPageInfoResult.
            if (e is UnknownHostException) {
                val message = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                UiState.Error(
                    CommunityNetException(message)
                )
            } else {
                UiState.Error(e)
            }
        }
        // This runs for every non-cancelled outcome, because CancellationException is the only
        // path that leaves the method earlier.
        return uiState.setPageInfoResult(
            page = params.page,
            pageSize = params.limit
        )
    }

    /**
     * Same flow as getCommentListForEarliest, except that needFeaturedStick from params is also
     * passed to the service.
     */
    override suspend fun getCommentListForHot(params: CommentListParams): UiState<PageData<CommentDTO>> {
        val uiState: UiState<PageData<CommentDTO>> = try {
            val response = serviceProxy.service.getCommentListForHot(
                tid = params.tid,
                page = params.page,
                limit = params.limit,
                needFeaturedStick = params.needFeaturedStick
            )
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            // As in the earliest list, this branch produces a value rather than returning, so the
            // error state still gets page info attached.
            if (e is UnknownHostException) {
                val message = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                UiState.Error(
                    CommunityNetException(message)
                )
            } else {
                UiState.Error(e)
            }
        }
        return uiState.setPageInfoResult(
            page = params.page,
            pageSize = params.limit
        )
    }

    /**
     * Same flow as getCommentListForEarliest, with the latest-order endpoint and the same three
     * arguments.
     */
    override suspend fun getCommentListForLatest(params: CommentListParams): UiState<PageData<CommentDTO>> {
        val uiState: UiState<PageData<CommentDTO>> = try {
            val response = serviceProxy.service.getCommentListForLatest(
                tid = params.tid,
                page = params.page,
                limit = params.limit
            )
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val message = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                UiState.Error(
                    CommunityNetException(message)
                )
            } else {
                UiState.Error(e)
            }
        }
        // The page and pageSize passed here come from the same params used for the request, so the
        // attached page info matches what was asked for.
        return uiState.setPageInfoResult(
            page = params.page,
            pageSize = params.limit
        )
    }

    /**
     * Passes tid and campaignType positionally to the service and returns the CampaignDTO from the
     * response.
     */
    override suspend fun getCampaignStatusForArticle(tid: Long, campaignType: Int): UiState<CampaignDTO> {
        return try {
            val response = serviceProxy.service.getCampaignStatusForArticle(tid, campaignType)
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val message = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(message)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * The mapper runs inside the try block, so a failure while building the request becomes an
     * Error just like a failed call.
     */
    override suspend fun commentOnArticle(params: CommentParams): UiState<Long?> {
        return try {
            val response = serviceProxy.service.commentOnArticle(CommentRequestMapper.toRequest(params))
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            // The result type allows a null Long, but data!! still turns a missing value into a
            // caught NullPointerException.
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val message = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(message)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Converts the edit params with CommentEditRequestMapper and then follows the same handling as
     * commentOnArticle.
     */
    override suspend fun editCommentOnArticle(params: CommentEditParams): UiState<Long?> {
        return try {
            val response = serviceProxy.service.editCommentOnArticle(CommentEditRequestMapper.toRequest(params))
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val message = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(message)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Sends the given MoveThreadsRequest unchanged and returns the server's Boolean answer.
     */
    override suspend fun moveThreads(body: MoveThreadsRequest): UiState<Boolean> {
        return try {
            val response = serviceProxy.service.moveThreads(body)
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val message = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(message)
                )
            }
            UiState.Error(e)
        }
    }

    /**
     * Requests translation data by thread id and returns the TranslateThreadsDTO from the
     * response.
     */
    override suspend fun getTranslateDataForThreadDetails(threadsId: Long): UiState<TranslateThreadsDTO> {
        return try {
            val response = serviceProxy.service.getTranslateDataForThreadDetails(threadsId)
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            if (e is UnknownHostException) {
                val message = AppEnvironment.getInstance()
                    .getNormalString(R.string.error_network_connection_failed)
                return UiState.Error(
                    CommunityNetException(message)
                )
            }
            UiState.Error(e)
        }
    }

    // — Advertising —

    override suspend fun loadArticleAdvertising(): UiState<ArticleItem?> {
        // Takes no arguments and sends no request fields. Like the other advertising methods, it
        // has no unknown-host mapping.
        return try {
            val response = serviceProxy.getAdvertisingInfo()
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            // The declared type allows a null item, but data!! still turns a missing value into a
            // caught NullPointerException.
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            UiState.Error(e)
        }
    }

    /**
     * Sends only the item's id as "id". Nothing else from the ArticleItem is sent.
     */
    override suspend fun markAsNotInterested(articleAdvertising: ArticleItem): UiState<Boolean> {
        return try {
            val response = serviceProxy.markAdvertisingAsNotInterested {
                putLong("id", articleAdvertising.id)

            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }

            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            UiState.Error(e)
        }
    }

    /**
     * Same request shape as markAsNotInterested, sent to the have-viewed endpoint.
     */
    override suspend fun markHaveViewed(articleAdvertising: ArticleItem): UiState<Boolean> {
        return try {
            val response = serviceProxy.markAdvertisingHaveViewed {
                putLong("id", articleAdvertising.id)

            }
            if (response.code != 200) {
                ErrorHandler.throwIfError(response.code, response.message)
            }
            UiState.Success(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (e !is ServerException) {
                Logger.w("CallServer", null, e)
            }
            if (e is UnauthorizedException) e.handleUnauthorized()
            if (e is UserDeactivatedException) e.handleDeactivated()
            // As in the other advertising methods, a network failure is returned without being
            // swapped for a CommunityNetException.
            UiState.Error(e)
        }
    }

}
