/*
 * Builds a follow-topic request from the caller's builder block and sends it as a join-circle call
 * through a service created when the client is constructed.
 */
package com.dalreren.perftest

import com.dalreren.perftest.FollowTopicRequest.Builder as FollowTopicRequestBuilder
import com.oplus.community.data.retrofit.CircleJoinedListService

class CircleJoinClient : UpgradeApi {
    //加入社区service
    val service: CircleJoinedListService = ServiceFactory.create(Singleton, CircleJoinedListService::class.java).service

    suspend fun requestJoinCircle(builderInitializer: FollowTopicRequestBuilder.() -> Unit): ResultWrapper<Boolean> {

        return service.requestToJoinCircle(FollowTopicRequestBuilder.build(builderInitializer))
    }
}
