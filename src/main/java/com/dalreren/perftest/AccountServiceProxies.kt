package com.dalreren.perftest

import com.oplus.community.account.repository.AccountDeactivationService
import com.oplus.community.account.repository.UserService
import com.oplus.community.common.entity.UserInfo

/**
 * The community's user service as the sign-in repositories hold it: the signed-in user's info
 * and the sign-out, whose body the caller fills in.
 */
class UserServiceProxy(cls: Class<out UserService>) {
    @Suppress("UNCHECKED_CAST")
    private val provider = ServiceProvider(cls as Class<UserService>)

    val api: UserService get() = provider.service

    suspend fun mine(): ResultWrapper<UserInfo> = api.mine()

    /** The signed-in user's info, as the community answers the sign-in. */
    suspend fun getUserInfo(): ResultWrapper<UserInfo> = api.mine()

    suspend fun logout(params: FollowTopicRequest.() -> Unit): ResultWrapper<Boolean> =
        api.logout(FollowTopicRequest.build(params))
}

/** The account-deactivation service ([api]) of the deactivation repository. */
class AccountDeactivationServiceProxy(cls: Class<out AccountDeactivationService>) {
    @Suppress("UNCHECKED_CAST")
    private val provider = ServiceProvider(cls as Class<AccountDeactivationService>)

    val api: AccountDeactivationService get() = provider.service
}
