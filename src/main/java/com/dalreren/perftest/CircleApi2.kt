package com.dalreren.perftest

import com.oplus.community.circle.entity.CircleRequest
import com.oplus.community.circle.entity.Member
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO

/**
 * Suspending circle, member, article and comment calls. Most results come wrapped in Result2, and
 * paged lists come as PageData.
 */
interface CircleApi2 {
    /**
     * 查询当前用户我关注的用户，可按用户id筛选
     * @param userId  Long
     */
    suspend fun getFollowings(
        userId: Long,
        pageNumber: Int,
        pageSize: Int = 20
    ): PageData<UserInfo>

    /**
     * 查询所有人列表
     * @param keyword String 查询人( 名字或者userName )
     */
    suspend fun queryUsers(keyword: String): PageData<SlimUserInfo>

    /**
     * 根据用户Id批量查询人
     * @param ids List<Long>
     * @return List<SlimUserInfo>
     */
    suspend fun batchQueryUsersById(ids: List<Long>): List<SlimUserInfo>

    /**
     * 从circle移除用户
     * @param circleId Long //circle id
     * @param userId Long    //user id
     */
    suspend fun removeUser(circleId: Long, userId: Long): Result2<Boolean>

    /**
     * 从circle移除article
     * @param circleId Long //circle id
     * @param articleId Long    //article id
     */
    suspend fun removeArticle(circleId: Long, articleId: Long): Boolean

    /**
     * 编辑圈子信息
     * @param circleId Long
     * @param cover String?
     * @param introduce String?
     */
    suspend fun changeCircleInfo(
        circleId: Long,
        cover: String?,
        introduce: String?
    ): Result2<Boolean>

    /**
     * 圈子设置或取消管理员
     * @param circleId Long //circle id
     * @param userId Long    //user id
     * @param give Boolean  true:赋予管理员 false:取消管理员
     */
    suspend fun toggleCircleAssistant(
        circleId: Long,
        userId: Long,
        give: Boolean
    ): Result2<Boolean>

    /**
     * 搜索状态查询
     * @param circleId Long
     * @param pageNumber Int
     * @param pageSize Int
     * @param keyword String?  昵称or userName
     */
    suspend fun queryCircleMembers(
        circleId: Long,
        keyword: String?,
        pageNumber: Int,
        pageSize: Int = 20,
    ): PageData<Member>

    /**
     * Like queryCircleMembers but without a keyword filter. pageSize also defaults to 20.
     */
    suspend fun getCircleMembers(
        circleId: Long,
        pageNumber: Int,
        pageSize: Int = 20,
    ): PageData<Member>

    /**
     * All list filters travel in CircleListParams. Each page holds CircleArticle items.
     */
    suspend fun getCircleList(requestParams: CircleListParams): Result2<PageData<CircleArticle>>

    /**
     * The count for circleId comes back inside Result2.
     */
    suspend fun getCircleRequestCount(circleId: Long): Result2<Int>

    /**
     * 申请加入圈子
     * @param circleId Long
     */
    suspend fun requestToJoinCircle(circleId: Long, reason: String): Result2<Boolean>

    /**
     * 用户主动退出圈子
     * @param circleId Long 圈子ID
     */
    suspend fun leaveFromTheCircle(circleId: Long): Result2<Boolean>

    /**
     * 获取圈子信息
     * @param circleId Long
     */
    suspend fun getCircleInfo(circleId: Long): Result2<CircleInfoDTO>

    /**
     * 查询用户信息
     * @param userId Long?
     */
    suspend fun getUserInfo(userId: Long? = null): Result2<UserInfo>

    /**
     * 圈子创建前，再次校验名字是否重复
     * @param name String
     */
    suspend fun isNameNotDuplicate(name: String): Result2<Boolean>

    /**
     * 创建圈子
     * @param name String
     * @param cover String
     * @param introduction String
     * @param isPrivate Boolean
     * @param reasons String
     */
    suspend fun createCircle(
        name: String,
        cover: String,
        introduction: String,
        isPrivate: Boolean,
        reasons: String
    ): Result2<String>

    /**
     * @param circleId Long
     * @param articleId Long
     */
    suspend fun stickyArticle(circleId: Long, articleId: Long): Result2<Boolean>

    /**
     * @param circleId Long
     * @param articleId Long
     */
    suspend fun unStickyArticle(circleId: Long, articleId: Long): Result2<Boolean>

    /**
     * 查询当前用户在该圈内的权限列表
     * @param circleId Long
     */
    suspend fun getPermission(
        circleId: Long,
        articleId: Long? = null,
        replyType: Int? = null,
        replyId: Long? = null
    ): Result2<Any>

    /**
     * limit is sent along with commentId and replyId. The result is a single CommentDTO.
     */
    suspend fun getCommentWithReplies(
        commentId: Long,
        replyId: Long,
        limit: Int,
    ): Result2<CommentDTO>

    /**
     * Takes the article id together with the reply id, not a comment id.
     */
    suspend fun removeCommentAndReply(articleId: Long, replyId: Long): Result2<Boolean>

    /**
     * page and limit select the slice. needFeaturedStick is passed through as a flag.
     */
    suspend fun getReplyList(
        commentId: Long,
        page: Int,
        limit: Int,
        needFeaturedStick: Boolean
    ): Result2<PageData<CommentDTO>>

    /**
     * Needs both commentId and threadId to load one comment.
     */
    suspend fun getComment(
        commentId: Long,
        threadId: Long,
    ): Result2<CommentDTO>

    /**
     * Takes only a page number and has no page size argument, unlike the member queries.
     */
    suspend fun getUserRequestList(circleId: Long, pageNumber: Int): Result2<PageData<CircleRequest>>

    /**
     * Loads one request by its applyId.
     */
    suspend fun getUserRequestDetail(applyId: Long): Result2<CircleRequest>

    /**
     * approveResult carries the decision for the request named by applyId.
     */
    suspend fun handleCircleRequest(applyId: Long, approveResult: Boolean): Result2<Boolean>
}
