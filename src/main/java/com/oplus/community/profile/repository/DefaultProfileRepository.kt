/*
 * Serves the profile screens: it reads the current user from the local UserDao and sends every
 * other request through one proxy built from ProfileService. Most methods wrap a remote call in
 * try/catch. toUiState turns a code-200 result into Success and passes any other code to
 * ErrorHandler.throwError. Anything thrown there or by the call is caught and turned into an Error
 * by errorState. Write calls fill a FollowTopicRequest through small private builders, and paged
 * calls attach page and limit through setPageInfo or setPageInfoResult.
 */
package com.oplus.community.profile.repository

import com.dalreren.perftest.ServiceFactory
import com.dalreren.perftest.createViewModel
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FollowTopicRequest
import com.dalreren.perftest.PageData
import com.dalreren.perftest.PagingFlow
import com.dalreren.perftest.ProfileBannerItem
import com.dalreren.perftest.ProfileServiceItem
import com.dalreren.perftest.Result2
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UserApi2
import com.dalreren.perftest.ErrorHandler
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.DraftDTO
import com.dalreren.perftest.MessageBlockedUser
import com.dalreren.perftest.ApprovalState
import com.dalreren.perftest.MessageSettings
import com.dalreren.perftest.UserMedals as UserRecentMedals
import com.dalreren.perftest.DraftDeleteRequest as DeleteDraftRequest
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.CommunityNetException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.net.error.UserDeactivatedException
import com.oplus.community.common.utils.handleDeactivated
import com.oplus.community.common.utils.handleUnauthorized
import com.oplus.community.common.utils.setPageInfo
import com.oplus.community.common.utils.setPageInfoResult
import com.oplus.community.database.dao.UserDao
import com.oplus.community.profile.entity.BlockOption
import com.oplus.community.resources.R

import java.net.UnknownHostException

import kotlinx.coroutines.withContext

/**
 * Default implementation of [UserApi2]. It is responsible for providing user related
 * information, such as user info, number of draft, etc.
 */
class DefaultProfileRepository(private val userDao: UserDao) : UserApi2 {

    /**
     * Built once per repository instance and shared by every method. Calls go either straight to
     * its profileService or through its own methods that take a params lambda.
     */
    private val proxy  = ServiceFactory.createViewModel(ProfileService::class.java)


    /**
     * Comes from the local database, not the network, so it has no error mapping.
     */
    override fun getUserInfoFlow(): PagingFlow<UserInfo?> {
        return userDao.getUserInfoFlow()
    }

    /**
     * The default errorState settings apply here, so an UnknownHostException becomes the localized
     * connection-failed message.
     */
    override suspend fun getOtherUserInfo(userId: Long): UiState2<UserInfo> = try {
        proxy.profileService.getUserInfo(userId).toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    /**
     * mapUnknownHost is false, so an UnknownHostException is returned as the Error unchanged. A
     * null userId is passed through to the service as is.
     */
    override suspend fun getUserRecentlyMedals(userId: Long?): UiState2<UserRecentMedals> = try {
        proxy.profileService.getUserRecentlyMedals(userId).toUiState()
    } catch (e: Exception) {
        errorState(e, mapUnknownHost = false)
    }

    /**
     * Uses the proxy's own getCurrentUserInfo rather than profileService.
     */
    override suspend fun mine(): UiState2<UserInfo> = try {
        proxy.getCurrentUserInfo().toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    // 获取当前草稿数量
    override suspend fun getCurrentDraftsCount(): UiState2<Int> = try {
        proxy.profileService.getCurrentDraftsCount().toUiState()
    } catch (e: Exception) {
        errorState(e, mapUnknownHost = false)
    }

    // 修改用户个人信息
    override suspend fun changeNameSignatureAvatar(
        avatar: String?,
        nickname: String?,
        signature: String?,
    ): UiState2<ApprovalState> = try {
        // The proxy supplies the request as it. updateNickAvatarSignParams skips null arguments,
        // so a call with only a nickname sends just the name key.
        proxy.updateNickAvatarSign(params = {
            updateNickAvatarSignParams(
                name = nickname,
                signature = signature,
                avatar = avatar,
                it
            )
        }).toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    // 检查用户名是否重复
    override suspend fun checkNameIsRepeat(nickname: String): UiState2<Boolean> = try {
        // Only the nickname goes into the request. Network failures keep their original exception
        // type.
        proxy.checkNameIsRepeat(params = { checkNameParams(nickname, it) }).toUiState()
    } catch (e: Exception) {
        errorState(e, mapUnknownHost = false)
    }

    // 删除草稿
    override suspend fun deleteDraft(
        body: DeleteDraftRequest
    ): UiState2<Boolean> = try {
        proxy.profileService.deleteDraft(body = body).toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    // 获取草稿列表
    override suspend fun getDraftList(
        page: Int,
        limit: Int
    ): UiState2<PageData<DraftDTO>> = setPageInfoResult(
        try {
            // The result of the whole try expression is handed to setPageInfoResult together with
            // page and limit, whether it is a Success or an Error.
            proxy.profileService.getDraftList(page = page, limit = limit).toUiState()
        } catch (e: Exception) {
            errorState(e)
        },
        page,
        limit,
    )

    /**
     * Same flow as the draft list, except that mapUnknownHost is false.
     */
    override suspend fun getBlackList(page: Int, limit: Int): UiState2<PageData<SlimUserInfo>> {
        return setPageInfoResult(
            try {
                proxy.profileService.getBlackList(page = page, limit = limit).toUiState()
            } catch (e: Exception) {
                errorState(e, mapUnknownHost = false)
            },
            page,
            limit
        )

    }

    /**
     * There is no try/catch here, so exceptions from the call reach the caller. The response's
     * data is read directly, without going through toUiState's code check, and userId is sent as
     * uid.
     */
    override suspend fun getFollowings(
        page: Int,
        limit: Int,
        userId: Long
    ): PageData<UserInfo> =
        setPageInfo(
            proxy.profileService.getFollowings(
                page = page,
                limit = limit,
                uid = userId
            ).data,
            page,
            limit
        )

    /**
     * Same shape as getFollowings, so failures likewise propagate to the caller.
     */
    override suspend fun getFollowers(
        page: Int,
        limit: Int,
        userId: Long
    ): PageData<UserInfo> =
        setPageInfo(
            proxy.profileService.getFollowers(
                page = page,
                limit = limit,
                uid = userId
            ).data,
            page,
            limit
        )

    /**
     * followSb and the three methods below differ only in the proxy method and the builder that
     * writes uid.
     */
    override suspend fun followSb(userId: Long): UiState2<Boolean> = try {
        proxy.follow(params = { followParams(userId, it) }).toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    override suspend fun unfollowSb(userId: Long): UiState2<Boolean> = try {
        proxy.unfollow(params = { unfollowParams(userId, it) }).toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    override suspend fun addToBlackList(userId: Long): UiState2<Boolean> = try {
        proxy.addToBlackList(params = { addToBlackListParams(userId, it) }).toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    override suspend fun removeFromBlackList(userId: Long): UiState2<Boolean> = try {
        proxy.removeFromBlackList(params = { removeFromBlackListParams(userId, it) }).toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    override suspend fun getMessageSettings(): UiState2<MessageSettings> = try {
        proxy.profileService.getMessageSettings().toUiState()
    } catch (e: Exception) {
        errorState(e, mapUnknownHost = false)
    }
    /**
     * Returns the state paired with the server's message. If a response has code 500 and the
     * message "x", tips is set to "x" before toUiState throws, so the caller gets (Error, "x"). If
     * the call itself throws, tips stays empty.
     */
    override suspend fun updateMessageSettings(
        option: BlockOption
    ): Pair<UiState2<Boolean>, String> {
        // The server message is returned as tips, also when the request fails
        var tips = ""
        val state: UiState2<Boolean> = try {
            val result =  proxy.updateMessageSettings(params = { updateMessageSettingsParams(option, it) })
            tips = result.message ?: ""
            result.toUiState()
        }  catch (e: Exception) {
            errorState(e)
        }
        return state to tips
    }


    /**
     * This method has no try/catch, so exceptions propagate to the caller.
     */
    override suspend fun getMessageBlacklist(
        page: Int,
        limit: Int
    ): PageData<MessageBlockedUser> = setPageInfo(
        proxy.profileService.getMessageBlacklist(
            page = page,
            limit = limit
        ).data,
        page,
        limit
    )

    /**
     * Unlike the other user actions, this one sends the id under the key "id", not "uid".
     */
    override suspend fun removeMessageBlacklist(userId: Long): UiState2<Boolean> = try {
        proxy.removeFromMessageBlacklist(params = { removeMessageBlacklistParams(userId, it) })
            .toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    override suspend fun getBanner(): UiState2<List<ProfileBannerItem>> = try {
        proxy.profileService.getBanner().toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    /**
     * Get the service group of profile page.
     */
    override suspend fun getServiceGroup(): UiState2<List<ProfileServiceItem>> = try {
        proxy.profileService.getServiceGroup().toUiState()
    } catch (e: Exception) {
        errorState(e)
    }

    // 客服入口配置显示
    override suspend fun getCustomerServiceConfig(): UiState2<Any> = withContext(DispatcherProvider.backgroundDispatcher()) {
        // This is the only method here that switches to the background dispatcher before making
        // its call.
        try {
            proxy.profileService.getCustomerServiceConfig().toUiState()
        } catch (e: Exception) {
            errorState(e)
        }
    }

    /**
     * Each builder runs inside the proxy call and only writes keys into the request it is given.
     * It returns nothing.
     */
    private fun addToBlackListParams(userId: Long, request: FollowTopicRequest) {
        request.putLong("uid", userId)
    }

    /**
     * Each field is written only when it is non-null, so server-side values for omitted fields are
     * not sent.
     */
    private  fun updateNickAvatarSignParams(
        name: String?,
        signature: String?,
        avatar: String?,
        request: FollowTopicRequest
    ) {
        name?.let { request.putString("name", it) }
        signature?.let { request.putString("signature", it) }
        avatar?.let { request.putString("avatar", it) }
    }

    private  fun checkNameParams(nickname: String, request: FollowTopicRequest) {
        request.putString("name", nickname)
    }

    private  fun followParams(userId: Long, request: FollowTopicRequest) {
        request.putLong("uid", userId)
    }

    private  fun removeFromBlackListParams(userId: Long, request: FollowTopicRequest) {
        request.putLong("uid", userId)
    }

    private  fun removeMessageBlacklistParams(userId: Long, request: FollowTopicRequest) {
        request.putLong("id", userId)
    }

    private fun unfollowParams(userId: Long, request: FollowTopicRequest) {
        request.putLong("uid", userId)
    }

    /**
     * The option is sent as its integer value under blockType.
     */
    private  fun updateMessageSettingsParams(option: BlockOption, request: FollowTopicRequest) {
        request.putInt("blockType", option.value)
    }

    /**
     * Converts any failure into an Error state. As side effects, it logs the exception and
     * triggers the unauthorized or deactivated handling.
     */
    private fun <T> errorState(
        e: Exception,
        mapUnknownHost: Boolean = true
    ): UiState2<T> {
        // ServerException is left out of this debug log. Every other exception, including ones
        // raised by toUiState, is logged under the CallServer tag.
        if (e !is ServerException) {
            Logger5.d("CallServer", null, e)
        }
        if (e is UnauthorizedException) {
            e.handleUnauthorized()
        }
        if (e is UserDeactivatedException) {
            e.handleDeactivated()
        }
        return when {
            // With the default setting, a DNS failure is replaced by a CommunityNetException that
            // carries the localized network-failure text. With false, or for any other exception,
            // the original exception is wrapped unchanged.
            mapUnknownHost && e is UnknownHostException -> {
                val error = AccountManager2.getInstance().getNormalString(R.string.error_network_connection_failed)
                UiState2.Error(CommunityNetException(message = error))
            }

            else -> UiState2.Error(e)
        }
    }

    /**
     * A code-200 result with null data makes data!! throw a NullPointerException. Every caller of
     * this function catches Exception, so that case also ends up as an Error through errorState.
     */
    private fun <T : Any> Result2<out T?>.toUiState(): UiState2<T> {
        return if (code != 200) {
            ErrorHandler.throwError(code, message)
        } else {
            UiState2.Success(data = data!!)
        }
    }
}
