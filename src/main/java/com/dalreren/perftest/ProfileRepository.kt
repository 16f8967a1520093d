/*
 * Exposes profile-related remote calls as suspend functions that return ResultWrapper. Every call
 * except the current-user fetch takes a builder lambda. It turns that lambda into a
 * FollowTopicRequest through its Builder and passes the request to the matching ProfileService
 * method. The service's result is returned unchanged. The service is the only state kept.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.profile.repository.ProfileService
import creator.ServiceCreatorProvider

internal class ProfileRepository : UpgradeApi {

    /**
     * Created once per repository instance from the shared service creator, and every call below
     * goes through it.
     */
    val profileService = ServiceCreatorProvider.getServiceCreator().createService(ProfileService::class.java)

    /**
     * Callers fill in the request inside the lambda, and the built request is sent as is.
     */
    suspend fun follow(params: (FollowTopicRequest.Builder) -> Unit): ResultWrapper<Boolean> =
        profileService.followSb(FollowTopicRequest.Builder.build(params))

    suspend fun unfollow(params: (FollowTopicRequest.Builder) -> Unit): ResultWrapper<Boolean> =
        profileService.unfollowSb(FollowTopicRequest.Builder.build(params))

    suspend fun getCurrentUserInfo(): ResultWrapper<UserInfo?> =
        profileService.mine()

    suspend fun addToBlackList(params: (FollowTopicRequest.Builder) -> Unit): ResultWrapper<Boolean> =
        profileService.addToBlackList(FollowTopicRequest.Builder.build(params))

    suspend fun removeFromBlackList(params: (FollowTopicRequest.Builder) -> Unit): ResultWrapper<Boolean> =
        profileService.removeFromBlackList(FollowTopicRequest.Builder.build(params))

    suspend fun checkNameIsRepeat(params: (FollowTopicRequest.Builder) -> Unit): ResultWrapper<Boolean> =
        profileService.checkNameIsRepeat(FollowTopicRequest.Builder.build(params))

    suspend fun removeFromMessageBlacklist(params: (FollowTopicRequest.Builder) -> Unit): ResultWrapper<Boolean> =
        profileService.removeMessageBlacklist(FollowTopicRequest.Builder.build(params))

    /**
     * Unlike the Boolean calls, this one yields a nullable approval state.
     */
    suspend fun updateNickAvatarSign(params: (FollowTopicRequest.Builder) -> Unit): ResultWrapper<ApprovalState?> =
        profileService.updateNickAvatarSign(FollowTopicRequest.Builder.build(params))

    suspend fun updateMessageSettings(params: (FollowTopicRequest.Builder) -> Unit): ResultWrapper<Boolean?> =
        profileService.updateMessageSettings(FollowTopicRequest.Builder.build(params))
}
