/*
 * Resolves a user service once at construction; logout builds its request from the caller's block,
 * and fetchUserInfo calls the service's mine.
 */
package com.dalreren.perftest

import com.oplus.community.account.repository.UserService

class UserRepository : DependencyHolder {
    private val userService: UserService = DiResolver.resolve(ServiceManager.serviceCreator, UserService::class.java)
    suspend fun logout(block: FollowTopicRequest.() -> Unit) = userService.logout(FollowTopicRequest.build(block))
    suspend fun fetchUserInfo() = userService.mine()
}
