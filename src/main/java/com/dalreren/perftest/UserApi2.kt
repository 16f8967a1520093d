/*
 * A suspending user-profile API covering the user's own and other users' profiles, profile edits,
 * drafts, follow lists, blacklists, medals, profile banners and services, and message settings.
 * Most calls wrap their result in UiState2. The follower, following and message-blacklist pages
 * return PageData directly, updateMessageSettings pairs its state with a String, and
 * getUserInfoFlow is a non-suspending PagingFlow.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.profile.entity.BlockOption

interface UserApi2 {

    suspend fun mine(): UiState2<UserInfo>

    suspend fun getOtherUserInfo(userId: Long): UiState2<UserInfo>

    /**
     * 上传头像、姓名、签名
     */
    suspend fun changeNameSignatureAvatar(
        avatar: String? = null, nickname: String? = null, signature: String? = null
    ): UiState2<ApprovalState>

    suspend fun checkNameIsRepeat(nickname: String): UiState2<Boolean>

    /**
     * 获取草稿列表
     */
    suspend fun getDraftList(page: Int, limit: Int): UiState2<PageData<DraftDTO>>

    /**
     * 删除草稿
     */
    suspend fun deleteDraft(body: DraftDeleteRequest): UiState2<Boolean>

    /**
     * 草稿箱中草稿总数
     */
    suspend fun getCurrentDraftsCount(): UiState2<Int>

    /**
     * flow of user info
     */
    fun getUserInfoFlow(): PagingFlow<UserInfo?>

    suspend fun getFollowers(
        page: Int,
        limit: Int,
        userId: Long,
    ): PageData<UserInfo>

    suspend fun getFollowings(
        page: Int,
        limit: Int,
        userId: Long,
    ): PageData<UserInfo>

    suspend fun followSb(userId: Long): UiState2<Boolean>

    suspend fun unfollowSb(userId: Long): UiState2<Boolean>

    /**
     * add [userId] to blacklist
     */
    suspend fun addToBlackList(userId: Long): UiState2<Boolean>

    /**
     * remove [userId] from blacklist
     */
    suspend fun removeFromBlackList(userId: Long): UiState2<Boolean>

    /**
     * get blacklist
     */
    suspend fun getBlackList(page: Int, limit: Int): UiState2<PageData<SlimUserInfo>>
    /**
     * userId may be left out, in which case it defaults to null.
     */
    suspend fun getUserRecentlyMedals(userId: Long? = null): UiState2<UserMedals>

    /**
     * 获取宝宫图信息
     */
    suspend fun getBanner(): UiState2<List<ProfileBannerItem>>

    /**
     * 获取服务组信息
     */
    suspend fun getServiceGroup(): UiState2<List<ProfileServiceItem>>

    suspend fun getMessageSettings(): UiState2<MessageSettings>

    /**
     * The result pairs the call's state with a separate String.
     */
    suspend fun updateMessageSettings(option: BlockOption): Pair<UiState2<Boolean>, String>

    suspend fun getCustomerServiceConfig(): UiState2<Any>

    suspend fun getMessageBlacklist(page: Int, limit: Int): PageData<MessageBlockedUser>

    suspend fun removeMessageBlacklist(userId: Long): UiState2<Boolean>

}
