/*
 * Turns each CircleService call into a suspend function that takes a FollowTopicRequest builder
 * lambda, builds the request with FollowTopicRequest.Builder.build and passes it straight to the
 * service. The service is created once for each facade instance through ServiceFactory with
 * Singleton, and no other state is kept. Every result is the Result2 the service returns, with no
 * retry, mapping or error handling added here. getAdvertisingInfo and getCircleCategories take no
 * request. The other calls send only the request fields that the caller sets in the lambda.
 */
package com.dalreren.perftest

import com.oplus.community.circle.entity.CircleCategory
import com.oplus.community.circle.repository.CircleService
import com.oplus.community.common.entity.UserInfo

/**
 * Holds no mutable state, so concurrent callers share only the service instance.
 */
class CircleServiceFacade : DependencyHolder {

    /**
     * The JVM getter is renamed to service() because the default getService() would clash with the
     * explicit getService() method below.
     */
    @get:JvmName("service")
    val service: CircleService = ServiceFactory.create(Singleton, CircleService::class.java).service

    /**
     * 删除用户
     */
    suspend fun removeUser(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        // The lambda runs as receiver code inside FollowTopicRequest.Builder.build, and the built
        // request goes straight to the service. Every method below that takes a block works the
        // same way.
        return service.removeUser(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 上报结束浏览
     */
    suspend fun reportFinishReading(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        // Pairs with reportStartReading, but the facade does not check that a start was reported
        // before a finish.
        return service.reportFinishReading(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 上报开始浏览
     */
    suspend fun reportStartReading(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.reportStartReading(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 申请加入圈子
     */
    suspend fun requestToJoinCircle(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.requestToJoinCircle(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 展示帖子
     */
    suspend fun showThread(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.showThread(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 设置帖子置顶
     */
    suspend fun stickyArticle(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        // Counterpart of unStickyArticle. Both take the same request type, so the fields set in
        // the lambda decide which article is affected.
        return service.stickyArticle(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 取消置顶帖子
     */
    suspend fun unStickyArticle(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.unStickyArticle(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 确认浏览帖子
     */
    suspend fun viewArticle(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.viewArticle(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 收藏文章
     */
    suspend fun addIntoBookmark(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        // Counterpart of removeOutBookmark. Neither call checks the current bookmark state before
        // sending.
        return service.addIntoBookmark(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 推选精华帖子
     */
    suspend fun bestPickThreads(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        // Counterpart of cancelBestPickThreads, built from the same kind of request.
        return service.bestPickThreads(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 取消推选精华帖子
     */
    suspend fun cancelBestPickThreads(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.cancelBestPickThreads(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 取消圈子管理员
     */
    suspend fun cancelCircleAssistant(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        // Counterpart of giveCircleAssistant. Both are sent without any local permission check.
        return service.cancelCircleAssistant(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 取消关闭帖子
     */
    suspend fun cancelCloseThreads(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.cancelCloseThreads(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 修改圈子信息
     */
    suspend fun changeCircleInfo(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.changeCircleInfo(FollowTopicRequest.Builder.build(block))
    }

    suspend fun checkHasBrowsingTask(block: FollowTopicRequest.() -> Unit): Result2<BrowsingTaskResponse> {
        // Returns a BrowsingTaskResponse instead of the Boolean flag that most calls here return.
        return service.checkHasBrowsingTask(FollowTopicRequest.Builder.build(block))
    }

    suspend fun checkHasBrowsingTaskV2(block: FollowTopicRequest.() -> Unit): Result2<BrowsingTaskResponse> {
        // Same request shape and result type as checkHasBrowsingTask but sent to the service's V2
        // call, so callers can switch between them without changing how they handle the result.
        return service.checkHasBrowsingTaskV2(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 关闭帖子
     */
    suspend fun closeThreads(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.closeThreads(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 创建圈子
     */
    suspend fun createCircle(block: FollowTopicRequest.() -> Unit): Result2<String> {
        // Returns a String from the service instead of a success flag.
        return service.createCircle(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 执行投票
     */
    suspend fun executeVote(block: FollowTopicRequest.() -> Unit): Result2<List<ResultOption>> {
        // Returns the vote's options as a list of ResultOption instead of a Boolean.
        return service.executeVote(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 获取广告信息
     */
    suspend fun getAdvertisingInfo(): Result2<ArticleItem> {
        // Takes no request at all, and the call is passed on unchanged.
        return service.getAdvertisingInfo()
    }

    /**
     * 获取圈子分类信息
     */
    suspend fun getCircleCategories(): Result2<List<CircleCategory>> {
        return service.getCircleCategories()
    }

    /**
     * 获取权限
     */
    suspend fun getPermission(block: FollowTopicRequest.() -> Unit): Result2<Any?> {
        // The result is typed Any?, so callers have to cast or check it themselves.
        return service.getPermission(FollowTopicRequest.Builder.build(block))
    }

    fun getService(): CircleService {
        // Returns the same instance held by the service property.
        return service
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(block: FollowTopicRequest.() -> Unit): Result2<UserInfo> {
        return service.getUserInfo(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 赋予圈子管理员
     */
    suspend fun giveCircleAssistant(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.giveCircleAssistant(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 处理申请入圈
     */
    suspend fun handleCircleRequest(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.handleCircleRequest(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 隐藏帖子
     */
    suspend fun hideThread(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.hideThread(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 判断圈子名字是否重复
     */
    suspend fun isNameNotDuplicate(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        // The Boolean is passed on exactly as the service returns it; the facade neither
        // interprets nor inverts it.
        return service.isNameNotDuplicate(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 离开圈子
     */
    suspend fun leaveFromTheCircle(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.leaveFromTheCircle(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 标记广告不感兴趣
     */
    suspend fun markAdvertisingAsNotInterested(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.markAdvertisingAsNotInterested(
            FollowTopicRequest.Builder.build(
                block
            )
        )
    }

    /**
     * 标记广告已经看过了
     */
    suspend fun markAdvertisingHaveViewed(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.markAdvertisingHaveViewed(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 移除圈子文章
     */
    suspend fun removeArticle(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.removeArticle(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 移除圈子中的评论和回复
     */
    suspend fun removeCommentAndReply(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        // A single call covers both comments and replies; the facade does not split them into
        // separate requests.
        return service.removeCommentAndReply(FollowTopicRequest.Builder.build(block))
    }

    /**
     * 移除已收藏文章
     */
    suspend fun removeOutBookmark(block: FollowTopicRequest.() -> Unit): Result2<Boolean> {
        return service.removeOutBookmark(FollowTopicRequest.Builder.build(block))
    }

}
