package com.dalreren.perftest

import com.oplus.community.data.retrofit.CommonService

/**
 * The calls of [CommonService] whose body is a map of parameters: each fills the body with the
 * caller's block (a [FollowTopicRequest]) and sends it; [service] is there for the other calls.
 */
class CommonRequestExecutor(private val provider: ServiceProvider<CommonService>) {
    val service: CommonService
        get() = provider.service

    private fun body(block: FollowTopicRequest.() -> Unit) = FollowTopicRequest.build(block)

    suspend fun stickComment(block: FollowTopicRequest.() -> Unit) = service.stickComment(body(block))
    suspend fun unStickComment(block: FollowTopicRequest.() -> Unit) = service.unStickComment(body(block))
    suspend fun likeArticle(block: FollowTopicRequest.() -> Unit) = service.likeArticle(body(block))
    suspend fun unlikeArticle(block: FollowTopicRequest.() -> Unit) = service.unlikeArticle(body(block))
    suspend fun likeComment(block: FollowTopicRequest.() -> Unit) = service.likeComment(body(block))
    suspend fun unlikeComment(block: FollowTopicRequest.() -> Unit) = service.unlikeComment(body(block))
    suspend fun followSb(block: FollowTopicRequest.() -> Unit) = service.followSb(body(block))
    suspend fun unfollowSb(block: FollowTopicRequest.() -> Unit) = service.unfollowSb(body(block))
    suspend fun hideComment(block: FollowTopicRequest.() -> Unit) = service.hideComment(body(block))
    suspend fun featureForComment(block: FollowTopicRequest.() -> Unit) = service.featureForComment(body(block))
    suspend fun removeFeatureForComment(block: FollowTopicRequest.() -> Unit) = service.removeFeatureForComment(body(block))
    suspend fun verifyForComment(block: FollowTopicRequest.() -> Unit) = service.verifyForComment(body(block))
    suspend fun removeVerifyForComment(block: FollowTopicRequest.() -> Unit) = service.removeVerifyForComment(body(block))
    suspend fun removeArticle(block: FollowTopicRequest.() -> Unit) = service.removeArticle(body(block))
    suspend fun feedbackHelpfulForAiAssist(block: FollowTopicRequest.() -> Unit) = service.feedbackHelpfulForAiAssist(body(block))
}

/** The executor of [CommonService]'s calls, on the one service the network layer makes. */
fun ServiceFactory.createRequestExecutor(cls: Class<CommonService>): CommonRequestExecutor =
    CommonRequestExecutor(create(Singleton, cls))
