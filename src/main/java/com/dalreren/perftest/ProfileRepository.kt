package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.profile.repository.ProfileService

/**
 * Each method builds one FollowTopicRequest from the caller's builder block and sends it through
 * the shared profile service.
 */
class ProfileRepository : UpgradeApi {

    /**
     * Created once per repository instance and reused by every call.
     */
    val profileService = ServiceManager.serviceCreator.create(ProfileService::class.java)

    suspend fun follow(block: FollowTopicRequest.Builder.() -> Unit): ResultWrapper<Boolean> =
        profileService.followSb(FollowTopicRequest.Builder.build(block))

    suspend fun unfollow(block: FollowTopicRequest.Builder.() -> Unit): ResultWrapper<Boolean> =
        profileService.unfollowSb(FollowTopicRequest.Builder.build(block))

    suspend fun getCurrentUserInfo(): ResultWrapper<UserInfo> =
        profileService.mine()

    suspend fun addToBlackList(block: FollowTopicRequest.Builder.() -> Unit): ResultWrapper<Boolean> =
        profileService.addToBlackList(FollowTopicRequest.Builder.build(block))

    suspend fun removeFromBlackList(block: FollowTopicRequest.Builder.() -> Unit): ResultWrapper<Boolean> =
        profileService.removeFromBlackList(FollowTopicRequest.Builder.build(block))

    suspend fun checkNameIsRepeat(block: FollowTopicRequest.Builder.() -> Unit): ResultWrapper<Boolean> =
        profileService.checkNameIsRepeat(FollowTopicRequest.Builder.build(block))

    suspend fun removeFromMessageBlacklist(block: FollowTopicRequest.Builder.() -> Unit): ResultWrapper<Boolean> =
        profileService.removeMessageBlacklist(FollowTopicRequest.Builder.build(block))

    /**
     * Returns an approval state, not a Boolean, since the change may await approval.
     */
    suspend fun updateNickAvatarSign(block: FollowTopicRequest.Builder.() -> Unit): ResultWrapper<ApprovalState> =
        profileService.updateNickAvatarSign(FollowTopicRequest.Builder.build(block))

    suspend fun updateMessageSettings(block: FollowTopicRequest.Builder.() -> Unit): ResultWrapper<Boolean> =
        profileService.updateMessageSettings(FollowTopicRequest.Builder.build(block))
}
