package com.dalreren.perftest

import com.oplus.community.account.repository.UserService

/**
 * A new proxy of the service [cls] is returned on every call.
 */
fun Singleton.createUserService(cls: Class<out UserService>): UserServiceProxy {
    return UserServiceProxy(cls)
}
