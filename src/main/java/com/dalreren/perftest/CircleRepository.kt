package com.dalreren.perftest

import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.circle.entity.CircleRequest
import com.oplus.community.circle.entity.Member
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO

interface CircleRepository {
    suspend fun batchQueryUsersById(ids: List<Long>): List<SlimUserInfo>
    suspend fun changeCircleInfo(circleId: Long, cover: String?, introduce: String?): UiState<Boolean>
    suspend fun createCircle(name: String?, cover: String?, introduction: String?, isPublic: Boolean, reasons: String?): UiState<String>
    suspend fun getCircleInfo(circleId: Long): UiState<CircleInfoDTO>
    suspend fun getCircleList(requestParams: CircleListParams): UiState<PageData<CircleArticle>>
    suspend fun getCircleMembers(circleId: Long, pageNumber: Int, pageSize: Int): PageData<Member>
    suspend fun getCircleRequestCount(circleId: Long): UiState<Int>
    suspend fun getComment(commentId: Long, threadId: Long): UiState<CommentDTO>
    suspend fun getCommentWithReplies(commentId: Long, replyId: Long, limit: Int): UiState<CommentDTO>
    suspend fun getFollowings(userId: Long, pageNumber: Int, pageSize: Int): PageData<UserInfo>
    suspend fun getPermission(circleId: Long, articleId: Long?, replyType: Int?, replyId: Long?): UiState<Any>
    suspend fun getReplyList(commentId: Long, page: Int, limit: Int, needFeaturedStick: Boolean): UiState<PageData<CommentDTO>>
    suspend fun getUserInfo(userId: Long?): UiState<UserInfo>
    suspend fun getUserRequestDetail(applyId: Long): UiState<CircleRequest>
    suspend fun getUserRequestList(circleId: Long, pageNumber: Int): UiState<PageData<CircleRequest>>
    suspend fun handleCircleRequest(applyId: Long, approveResult: Boolean): UiState<Boolean>
    suspend fun isNameNotDuplicate(name: String?): UiState<Boolean>
    suspend fun leaveFromTheCircle(circleId: Long): UiState<Boolean>
    suspend fun queryCircleMembers(circleId: Long, keyword: String?, pageNumber: Int, pageSize: Int): PageData<Member>
    suspend fun queryUsers(keyword: String?): PageData<SlimUserInfo>
    suspend fun removeArticle(circleId: Long, articleId: Long): Boolean
    suspend fun removeCommentAndReply(articleId: Long, replyId: Long): UiState<Boolean>
    suspend fun removeUser(circleId: Long, userId: Long): UiState<Boolean>
    suspend fun requestToJoinCircle(circleId: Long, reason: String?): UiState<Boolean>
    suspend fun stickyArticle(circleId: Long, articleId: Long): UiState<Boolean>
    suspend fun toggleCircleAssistant(circleId: Long, userId: Long, give: Boolean): UiState<Boolean>
    suspend fun unStickyArticle(circleId: Long, articleId: Long): UiState<Boolean>
}
