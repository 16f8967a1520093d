/*
 * Implements the circle repository on top of a remote circle service, turning each reply into a UI
 * state or a plain value. All calls share one service proxy. Calls with plain arguments go
 * straight to the object from getService(). Write-style calls give the proxy a block that fills a
 * FollowTopicRequest through one of the private fill helpers at the bottom. Most methods follow
 * one pattern: code 200 yields UiState.Success with non-null data, any other code goes to error
 * with the server message, and exceptions inside the try pass through handleException into
 * UiState.Error. A few methods have no try, so their failures reach the caller.
 */
package com.oplus.community.circle.repository

import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.CircleListParams
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.FollowTopicRequest
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.PageData
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.createCircleStore
import com.dalreren.perftest.throwServerException as error
import com.oplus.community.circle.entity.CircleRequest
import com.oplus.community.circle.entity.Member
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.common.utils.setPageInfo
import com.oplus.community.common.utils.setPageInfoResult
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.resources.R
import java.net.UnknownHostException

internal class DefaultCircleRepository : CircleRepository {
    /**
     * Built once per repository instance from Singleton and the CircleService interface. Every
     * method reaches the server through it, either via getService() or via a named proxy method
     * whose block passes this to a fill helper.
     */
    private val circleServiceProxy = createCircleStore(Singleton, CircleService::class.java)

    override suspend fun batchQueryUsersById(ids: List<Long>): List<SlimUserInfo> {
        // The ids travel as one comma-separated string, so [3, 7, 9] becomes "3,7,9" and an empty
        // list becomes an empty string. There is no try or code check, so a null data field throws
        // NullPointerException straight to the caller.
        return circleServiceProxy.getService().batchQueryUsersById(ids.joinToString(",")).data!!
    }

    override suspend fun changeCircleInfo(circleId: Long, cover: String?, introduce: String?): UiState<Boolean> {
        return try {
            val result =
                circleServiceProxy.changeCircleInfo {
                    fillChangeCircleInfo(circleId, cover, introduce, this)
                }
            // Only 200 counts as success, and data must then be non-null. Otherwise !! throws
            // inside the try, and the catch below turns that into an error state.
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                // The server's code and message are handed to error unchanged. Anything thrown
                // there is caught by the same catch as network failures.
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            // One catch covers the call, the code check and the !! unwrap alike, so this method
            // reports every failure as UiState.Error instead of throwing.
            handleException(e)
        }
    }

    override suspend fun createCircle(
        name: String?,
        cover: String?,
        introduction: String?,
        isPublic: Boolean,
        reasons: String?,
    ): UiState<String> {
        return try {
            val result =
                circleServiceProxy.createCircle {
                    // fillCreateCircle turns isPublic into a numeric type field before the request
                    // is sent.
                    fillCreateCircle(name, cover, introduction, isPublic, reasons, this)
                }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                // The explicit return yields the same value the if expression would, since both
                // paths leave the try with what error produces.
                return error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun getCircleInfo(circleId: Long): UiState<CircleInfoDTO> {
        return try {
            // Unlike the write calls, this one passes circleId straight to the service with no
            // request block.
            val result = circleServiceProxy.getService().getCircleInfo(circleId)
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun getCircleList(requestParams: CircleListParams): UiState<PageData<CircleArticle>> {
        val response =
            try {
                // A circleTabId of -1 selects the endpoint that takes no tab id. Any other value,
                // including 0, is forwarded as the tab id to the per-tab endpoint.
                val result =
                    if (requestParams.circleTabId == -1L) {
                        // 圈子首页广场的全部分类
                        circleServiceProxy.getService().getArticleListForCirclePlazaAll(
                            requestParams.circleId,
                            requestParams.type,
                            requestParams.page,
                            requestParams.limit,
                        )
                    } else {
                        // 圈子首页广场具体分类分类
                        circleServiceProxy.getService().getArticleListForCirclePlaza(
                            requestParams.circleId,
                            requestParams.circleTabId,
                            requestParams.type,
                            requestParams.page,
                            requestParams.limit,
                        )
                    }
                if (result.code == 200) {
                    UiState.Success(result.data!!)
                } else {
                    error(result.code, result.message)
                }
            } catch (e: Exception) {
                handleException(e)
            }
        // Page info is attached after the try. It therefore applies to an error state as well as a
        // success, always using the page and limit from requestParams.
        return response.setPageInfoResult(requestParams.page, requestParams.limit)
    }

    override suspend fun getCircleMembers(circleId: Long, pageNumber: Int, pageSize: Int): PageData<Member> {
        val result =
            circleServiceProxy
                .getService()
                .getCircleMembers(circleId, null, pageNumber, pageSize)
        // No try and no code check: a failed call throws to the caller. data goes to setPageInfo
        // without a non-null assertion, and the keyword argument is null here, whereas
        // queryCircleMembers forwards its own keyword to the same service call.
        return result.data.setPageInfo(pageNumber, pageSize)
    }

    override suspend fun getCircleRequestCount(circleId: Long): UiState<Int> {
        return try {
            // Same success rule as the other UiState methods; the count is returned only when the
            // code is 200 and data is non-null.
            val result = circleServiceProxy.getService().getCircleRequestCount(circleId)
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun getComment(commentId: Long, threadId: Long): UiState<CommentDTO> {
        return try {
            val result = circleServiceProxy.getService().getComment(commentId, threadId)
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun getCommentWithReplies(
        commentId: Long,
        replyId: Long,
        limit: Int,
    ): UiState<CommentDTO> {
        return try {
            // replyId and limit are passed through unchanged with commentId; no request block is
            // built.
            val result = circleServiceProxy.getService().getCommentWithReplies(commentId, replyId, limit)
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun getFollowings(userId: Long, pageNumber: Int, pageSize: Int): PageData<UserInfo> {
        val result = circleServiceProxy.getService().getFollowings(userId, pageNumber, pageSize)
        // data is returned as is, with no code check and no try, so a null field throws
        // NullPointerException to the caller.
        return result.data!!
    }

    override suspend fun getPermission(circleId: Long, articleId: Long?, replyType: Int?, replyId: Long?): UiState<Any> {
        return try {
            val result =
                circleServiceProxy.getPermission { fillGetPermission(circleId, articleId, replyType, replyId, this) }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun getReplyList(
        commentId: Long,
        page: Int,
        limit: Int,
        needFeaturedStick: Boolean,
    ): UiState<PageData<CommentDTO>> {
        val result =
            try {
                val result =
                    circleServiceProxy.getService().getReplyList(commentId, page, limit, needFeaturedStick)
                if (result.code == 200) {
                    UiState.Success(result.data!!)
                } else {
                    error(result.code, result.message)
                }
            } catch (e: Exception) {
                handleException(e)
            }
        // As in getCircleList, page and limit are attached after the try, so error states carry
        // them too.
        return result.setPageInfoResult(page, limit)
    }

    override suspend fun getUserInfo(userId: Long?): UiState<UserInfo> {
        return try {
            val result =
                circleServiceProxy.getUserInfo { fillGetUserInfo(userId, this) }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun getUserRequestDetail(applyId: Long): UiState<CircleRequest> {
        return try {
            val result = circleServiceProxy.getService().getUserRequestDetail(applyId)
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun getUserRequestList(circleId: Long, pageNumber: Int): UiState<PageData<CircleRequest>> {
        val result =
            try {
                // The page size is fixed at 20, both for the request and for the page info
                // attached below, so callers choose only the page number.
                val result = circleServiceProxy.getService().getUserRequestList(circleId, pageNumber, 20)
                if (result.code == 200) {
                    UiState.Success(result.data!!)
                } else {
                    error(result.code, result.message)
                }
            } catch (e: Exception) {
                handleException(e)
            }
        return result.setPageInfoResult(pageNumber, 20)
    }

    override suspend fun handleCircleRequest(applyId: Long, approveResult: Boolean): UiState<Boolean> {
        return try {
            val result =
                circleServiceProxy
                    .handleCircleRequest { fillHandleCircleRequest(applyId, approveResult, this) }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun isNameNotDuplicate(name: String?): UiState<Boolean> {
        return try {
            val result =
                circleServiceProxy.isNameNotDuplicate { fillIsNameNotDuplicate(name, this) }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun leaveFromTheCircle(circleId: Long): UiState<Boolean> {
        return try {
            // The circle id is sent under the key "id", not "circleId".
            val result = circleServiceProxy.leaveFromTheCircle { fillLeaveFromTheCircle(circleId, this) }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun queryCircleMembers(
        circleId: Long,
        keyword: String?,
        pageNumber: Int,
        pageSize: Int,
    ): PageData<Member> {
        val result =
            circleServiceProxy
                .getService()
                .getCircleMembers(circleId, keyword, pageNumber, pageSize)
        // Same flow as getCircleMembers but with the caller's keyword; failures throw to the
        // caller rather than becoming an error state.
        return result.data.setPageInfo(pageNumber, pageSize)
    }

    override suspend fun queryUsers(keyword: String?): PageData<SlimUserInfo> {
        // A null keyword is sent as an empty string. The search always asks for page 1 with 30
        // entries, so callers only ever get that first page.
        return circleServiceProxy.getService().queryUsers(keyword ?: "", 1, 30).data!!
    }

    override suspend fun removeArticle(circleId: Long, articleId: Long): Boolean {
        val result =
            circleServiceProxy.removeArticle {
                fillRemoveArticle(articleId, circleId, this)
            }
        // No try or code check: exceptions reach the caller, and the Boolean is data as returned,
        // with !! throwing when data is null.
        return result.data!!
    }

    override suspend fun removeCommentAndReply(articleId: Long, replyId: Long): UiState<Boolean> {
        return try {
            val result =
                circleServiceProxy.removeCommentAndReply {
                    // articleId becomes the helper's threadId, sent as "tid", and replyId becomes
                    // "id".
                    fillRemoveCommentAndReply(articleId, replyId, this)
                }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            // handleException runs first for every failure, so logging and the unauthorized or
            // deactivated handling still happen even when the result is replaced below.
            val failure = handleException(e)
            // A host lookup failure is swapped for a CommunityNetException carrying the localized
            // network-failure string from AccountManager. Every other failure keeps the state
            // built by handleException.
            if (e is UnknownHostException) {
                UiState.Error(
                    CommunityNetException(
                        AccountManager.getInstance().getNormalString(R.string.error_network_connection_failed),
                    ),
                )
            } else {
                failure
            }
        }
    }

    override suspend fun removeUser(circleId: Long, userId: Long): UiState<Boolean> {
        return try {
            // The user goes under "uid" and the circle under "id", matching the assistant
            // requests.
            val result = circleServiceProxy.removeUser { fillRemoveUser(userId, circleId, this) }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun requestToJoinCircle(circleId: Long, reason: String?): UiState<Boolean> {
        return try {
            val result =
                circleServiceProxy
                    .requestToJoinCircle { fillRequestToJoinCircle(circleId, reason, this) }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun stickyArticle(circleId: Long, articleId: Long): UiState<Boolean> {
        return try {
            val result =
                circleServiceProxy
                    .stickyArticle { fillStickyArticle(circleId, articleId, this) }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun toggleCircleAssistant(circleId: Long, userId: Long, give: Boolean): UiState<Boolean> {
        return try {
            val result =
                if (give) {
                    circleServiceProxy.giveCircleAssistant {
                        fillGiveCircleAssistant(
                            userId,
                            circleId,
                            this,
                        )
                    }
                } else {
                    circleServiceProxy.cancelCircleAssistant {
                        fillCancelCircleAssistant(
                            userId,
                            circleId,
                            this,
                        )
                    }
                }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun unStickyArticle(circleId: Long, articleId: Long): UiState<Boolean> {
        return try {
            val result =
                circleServiceProxy
                    .unStickyArticle { fillUnStickyArticle(circleId, articleId, this) }
            if (result.code == 200) {
                UiState.Success(result.data!!)
            } else {
                error(result.code, result.message)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    // Logs non-server failures, reacts to session/account problems and wraps the exception.
    private fun handleException(e: Exception): UiState.Error {
        // ServerException instances are not logged under the CallServer tag. Every other exception
        // is, including a NullPointerException from a !! unwrap.
        if (e !is ServerException) {
            Logger5.d("CallServer", null, e)
        }
        // These are two separate ifs rather than else-if, so an exception matching both types
        // would reach both handlers. The error state is returned either way.
        if (e is UnauthorizedException) {
            handleUnauthorized(e)
        }
        if (e is UserDeactivatedException) {
            handleDeactivated(e)
        }
        return UiState.Error(e)
    }

    private fun fillStickyArticle(
        circleId: Long,
        articleId: Long,
        request: FollowTopicRequest,
    ) = request.run {
        // The sticky and unsticky helpers write identical keys, circleId and tid.
        putLong("circleId", circleId)
        putLong("tid", articleId)
    }

    private fun fillGiveCircleAssistant(
        userId: Long,
        circleId: Long,
        request: FollowTopicRequest,
    ) = request.run {
        // In the assistant helpers the user goes under "uid" and the circle under the generic "id"
        // key.
        putLong("uid", userId)
        putLong("id", circleId)
    }

    private fun fillCancelCircleAssistant(
        userId: Long,
        circleId: Long,
        request: FollowTopicRequest,
    ) = request.run {
        // Same keys as the grant request, so the two helpers produce identical payloads for the
        // same arguments.
        putLong("uid", userId)
        putLong("id", circleId)
    }

    private fun fillUnStickyArticle(
        circleId: Long,
        articleId: Long,
        request: FollowTopicRequest,
    ) = request.run {
        // Identical to fillStickyArticle.
        putLong("circleId", circleId)
        putLong("tid", articleId)
    }

    private fun fillChangeCircleInfo(
        circleId: Long,
        cover: String?,
        introduce: String?,
        request: FollowTopicRequest,
    ) = request.run {
        putLong("id", circleId)
        // A null cover leaves "avatar" out of the request, while "introduce" is put even when
        // null.
        cover?.let { putString("avatar", it) }
        putString("introduce", introduce)
    }

    private fun fillCreateCircle(
        name: String?,
        cover: String?,
        introduction: String?,
        isPublic: Boolean,
        reasons: String?,
        request: FollowTopicRequest,
    ) = request.apply {
        // apply hands back the request itself, while the run-based helpers return the value of
        // their last put call.
        putString("name", name)
        putString("avatar", cover)
        putString("introduce", introduction)
        // Public circles are sent as type 0 and all others as 1; for example, isPublic = false
        // gives type 1.
        putInt("type", if (isPublic) 0 else 1)
        // applyReason is put even when reasons is null, unlike fillRequestToJoinCircle.
        putString("applyReason", reasons)
    }

    private fun fillGetPermission(
        circleId: Long,
        articleId: Long?,
        replyType: Int?,
        replyId: Long?,
        request: FollowTopicRequest,
    ) = request.run {
        putLong("circleId", circleId)
        // The !! throws NullPointerException for a null articleId before the optional fields are
        // added.
        putLong("articleId", articleId!!)
        // replyType and replyId are optional; each is added only when non-null, so a top-level
        // check sends just circleId and articleId.
        replyType?.let {
            putInt("replyType", it)
        }
        replyId?.let {
            putLong("replyId", it)
        }
    }

    private fun fillGetUserInfo(userId: Long?, request: FollowTopicRequest) =
        request.run {
            // With a null userId nothing is put and the request stays empty.
            userId?.let { putLong("objectiveUid", it) }
        }

    private fun fillHandleCircleRequest(
        applyId: Long,
        approveResult: Boolean,
        request: FollowTopicRequest,
    ) = request.run {
        putLong("id", applyId)
        // Approval is sent as status 1 and rejection as 2; for example, approveResult = false
        // gives status 2.
        putInt("status", if (approveResult) 1 else 2)
    }

    /**
     * The name is put as is, null included.
     */
    private fun fillIsNameNotDuplicate(name: String?, request: FollowTopicRequest) = request.putString("name", name)

    /**
     * The circle id goes under "id", as in fillChangeCircleInfo.
     */
    private fun fillLeaveFromTheCircle(id: Long, request: FollowTopicRequest) = request.putLong("id", id)

    private fun fillRemoveArticle(
        articleId: Long,
        circleId: Long,
        request: FollowTopicRequest,
    ) = request.apply {
        // The article and circle ids use the explicit keys articleId and circleId rather than tid
        // and id.
        putLong("articleId", articleId)
        putLong("circleId", circleId)
    }

    private fun fillRemoveCommentAndReply(
        threadId: Long,
        id: Long,
        request: FollowTopicRequest,
    ) = request.apply {
        // The thread id goes under "tid" and the comment or reply id under "id".
        putLong("tid", threadId)
        putLong("id", id)
    }

    private fun fillRemoveUser(
        userId: Long,
        circleId: Long,
        request: FollowTopicRequest,
    ) = request.apply {
        // Same key layout as the assistant helpers: uid for the user and id for the circle.
        putLong("uid", userId)
        putLong("id", circleId)
    }

    private fun fillRequestToJoinCircle(
        circleId: Long,
        reason: String?,
        request: FollowTopicRequest,
    ) = request.apply {
        putLong("id", circleId)
        // applyReason is added only when reason is non-null, so a join request without a reason
        // carries just the id.
        reason?.let {
            putString("applyReason", it)
        }
    }
}
