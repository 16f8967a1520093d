package com.dalreren.perftest

import com.oplus.community.profile.repository.SimpleArticleService

/**
 * The profile's article lists service as its repository holds it: the service itself
 * ([service]) and the calls whose body the caller fills in (a FollowTopicRequest block).
 */
internal class SimpleArticleServiceProxy(cls: Class<SimpleArticleService>) {
    private val provider = ServiceProvider(cls)

    val service: SimpleArticleService
        get() = provider.service

    suspend fun removeOutBookmark(params: FollowTopicRequest.() -> Unit): ResultWrapper<Boolean> =
        service.removeOutBookmark(FollowTopicRequest.build(params))

    suspend fun stickyArticleOnProfile(params: FollowTopicRequest.() -> Unit): ResultWrapper<Boolean> =
        service.stickyArticleOnProfile(FollowTopicRequest.build(params))

    suspend fun unStickyArticleOnProfile(params: FollowTopicRequest.() -> Unit): ResultWrapper<Boolean> =
        service.unStickyArticleOnProfile(FollowTopicRequest.build(params))
}

/** Makes the proxy of the profile's article lists service; [mode] is the only mode, one service per proxy. */
internal fun createServiceProxy(mode: Singleton, cls: Class<SimpleArticleService>): SimpleArticleServiceProxy =
    SimpleArticleServiceProxy(cls)
