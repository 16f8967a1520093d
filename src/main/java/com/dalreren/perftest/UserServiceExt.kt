package com.dalreren.perftest

import com.oplus.community.account.repository.UserService

/**
 * cls is not used; a new UserServiceImpl is returned on every call.
 */
fun Singleton.createUserService(cls: Class<out UserService>): UserServiceImpl {
    return UserServiceImpl()
}
