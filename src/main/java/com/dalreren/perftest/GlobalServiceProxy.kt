package com.dalreren.perftest

import com.oplus.community.data.retrofit.GlobalService

/**
 * The community's global service ([api]: notices, settings, agreements, message counts, tasks) as
 * the global repository holds it; the calls with a request body take a block that fills it in.
 */
class GlobalServiceProxy(cls: Class<out GlobalService>) {
    @Suppress("UNCHECKED_CAST")
    private val provider = ServiceProvider(cls as Class<GlobalService>)

    val api: GlobalService get() = provider.service

    suspend fun agreeBasicUserAgreement(): ResultWrapper<Long> = api.agreeBasicUserAgreement()

    suspend fun agreeUserAgreement(): ResultWrapper<Long> = api.agreeUserAgreement()

    suspend fun undoAgreeUserAgreement(): ResultWrapper<Unit> = api.undoAgreeUserAgreement()

    suspend fun queryUserCountryCode(): ResultWrapper<Boolean> = api.queryUserCountryCode()

    suspend fun getUserTaskList(): ResultWrapper<List<UserTaskDto>> = api.getUserTaskList()

    suspend fun getUserCreditConfig(): ResultWrapper<CreditConfig> = api.getUserCreditConfig()

    suspend fun getNewMessageCount(): ResultWrapper<MessageCount> = api.getNewMessageCount()

    suspend fun getNewMessageCount(params: RequestBodyBuilder.() -> Unit): ResultWrapper<MessageCount> =
        api.getNewMessageCount(RequestBodyBuilder.build(params))

    suspend fun logout(params: RequestBodyBuilder.() -> Unit): ResultWrapper<Boolean> =
        api.logout(RequestBodyBuilder.build(params))

    suspend fun openPush(params: RequestBodyBuilder.() -> Unit): ResultWrapper<Boolean> =
        api.openPush(RequestBodyBuilder.build(params))

    /** A request body under the names the global repository fills it with. */
    class RequestBodyBuilder : FollowTopicRequest() {
        fun addString(key: String, value: String) = putString(key, value)

        fun addLong(key: String, value: Long) = putLong(key, value)

        fun addBoolean(key: String, value: Boolean) = putBoolean(key, value)

        companion object {
            fun build(block: RequestBodyBuilder.() -> Unit): HashMap<String, Any> = RequestBodyBuilder().apply(block).build()
        }
    }
}

/** Makes the global repository's proxy of [cls]; every call returns a new one. */
fun ServiceFactory.create(cls: Class<out GlobalService>): GlobalServiceProxy = GlobalServiceProxy(cls)
