/*
 * Wraps a GlobalService in suspending calls, each of which forwards to one service method and
 * returns its Result2 unchanged. The service is built once per GlobalApi through ServiceProvider
 * and is also exposed as service for endpoints that have no wrapper here. Calls that take an
 * invoker first turn it into a request with FollowTopicRequest.Builder.build and then pass that
 * request on.
 */
package com.dalreren.perftest

import com.oplus.community.data.retrofit.GlobalService

class GlobalApi : UpgradeApi {

    /**
     * Resolved once at construction, so every call on this instance goes through the same service
     * object.
     */
    private val globalService: GlobalService = ServiceProvider(GlobalService::class.java).service

    val service: GlobalService
        get() = globalService

    suspend fun agreeBasicUserAgreement(): Result2<Long> = globalService.agreeBasicUserAgreement()

    suspend fun agreeUserAgreement(): Result2<Long> = globalService.agreeUserAgreement()

    suspend fun getNewMessageCount(): Result2<MessageCount> = globalService.getNewMessageCount()

    /**
     * The invoker configures a FollowTopicRequest.Builder whose built request is sent. logout,
     * openPush and userIndex follow the same pattern.
     */
    suspend fun getNewMessageCountFiltered(invoker: Invoker<FollowTopicRequest.Builder, Unit>): Result2<MessageCount> =
        globalService.getNewMessageCount( FollowTopicRequest.Builder.build(invoker))


    suspend fun getUserCreditConfig(): Result2<CreditConfig> = globalService.getUserCreditConfig()

    suspend fun getUserTaskList(): Result2<List<UserTaskDto>> = globalService.getUserTaskList()

    suspend fun logout(invoker: Invoker<FollowTopicRequest.Builder, Unit>): Result2<Boolean> =
        globalService.logout( FollowTopicRequest.Builder.build(invoker))

    suspend fun openPush(invoker: Invoker<FollowTopicRequest.Builder, Unit>): Result2<Boolean> =
        globalService.openPush( FollowTopicRequest.Builder.build(invoker))


    suspend fun queryUserCountryCode(): Result2<Boolean> = globalService.queryUserCountryCode()

    suspend fun undoAgreeUserAgreement(): Result2<Unit> = globalService.undoAgreeUserAgreement()


    /**
     * Takes a builder-receiver lambda instead of an Invoker, yet hands it to the same build call
     * as the other request-building methods.
     */
    suspend fun userIndex(invoker: FollowTopicRequest.Builder.() -> Unit): Result2<UserIndex> =
        globalService.userIndex( FollowTopicRequest.Builder.build(invoker))

}
