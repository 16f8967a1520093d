/*
 * Offers suspend calls that forward topic requests to a TopicService and return its Result2 values
 * unchanged.
 */
package com.dalreren.perftest

import com.oplus.community.topic.entity.TopicCategory
import com.oplus.community.topic.repository.TopicService

class TopicRepository : DependencyHolder {
    /**
     * The service is created when the repository is constructed, so each TopicRepository asks
     * ServiceManager for its own instance.
     */
    val service: TopicService = ServiceManager.serviceCreator.createService(TopicService::class.java)

    suspend fun getTopicCenterConfig(): Result2<TopicCenterConfig?>? {
        return service.getTopicCenterConfig()
    }

    suspend fun getTopicCategories(): Result2<List<TopicCategory>> {
        return service.getTopicCategories()
    }

    /**
     * The caller's block configures the request through FollowTopicRequest.build before it is
     * sent.
     */
    suspend fun followTopic(
        block: FollowTopicRequest.() -> Unit
    ): Result2<Boolean> = service.followTheTopic(FollowTopicRequest.build(block))

    suspend fun unfollowTopic(
        block: FollowTopicRequest.() -> Unit
    ): Result2<Boolean> = service.unfollowTheTopic(FollowTopicRequest.build(block))
}
