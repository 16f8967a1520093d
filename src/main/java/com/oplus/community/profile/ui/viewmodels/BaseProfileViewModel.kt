/*
 * Loads a user's profile and recent medals at the same time and publishes the merged result as a
 * ProfileInfo. Callers either set a user ID that drives profileInfoLiveData, which reports
 * no-network, loading and success states around the load, or force a refresh that runs the same
 * merge in viewModelScope without those states. Each merge posts to infoSource, and profileInfo
 * copies every value posted there. Subclasses supply loadUserInfo and may attach further sources
 * to profileInfo through applyToInfo.
 */
package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.Event
import com.dalreren.perftest.ProfileInfo
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UserApi2
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.net.error.UnauthorizedException
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.showRequestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base view model that loads the user info together with the user's recent medals.
 *
 * @param savedStateHandle saved state handle holding the user ID (i.e. `userId`) from argument.
 * @param repository user api repository.
 */
abstract class BaseProfileViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: UserApi2,
) : ViewModel() {

    /**
     * Renamed on the JVM so this getter does not clash with getUserId() below, which falls back to
     * the logged-in user when this is null.
     */
    @get:JvmName("getUserIdArgument")
    val userId = savedStateHandle.get<Long>(KEY_USER_ID)
    /**
     * Must be declared before profileInfo, because property initializers run in order and
     * addSource needs this already set.
     */
    private val infoSource = MutableLiveData<ProfileInfo>()

    protected fun applyToInfo(block : MediatorLiveData<ProfileInfo>.() -> Unit) {
        block(profileInfo)
    }

    val profileInfo = MediatorLiveData<ProfileInfo>().apply {
        addSource(infoSource) {
            // Each posted value is copied, so profileInfo never holds the same instance that was
            // posted to infoSource.
            value = it.copy()
        }
    }

    abstract suspend fun loadUserInfo(): UiState<UserInfo>

    val messageEvent = MutableLiveData<Event<String>>()
    fun getMessageEvent(): LiveData<Event<String>> = messageEvent

    /**
     * 存储触发刷新的用户ID
     */
    private val refreshUserId = MutableLiveData<Long?>()
    /**
     * Runs only while observed; each new refreshUserId value switches to a fresh liveData block
     * for that ID.
     */
    val profileInfoLiveData = refreshUserId.switchMap {
        liveData(Dispatchers.IO) {
            if (!NetworkStateManager.isAvailable) {
                emit(UiState.NoNetwork)
                return@liveData
            }

            emit(UiState.Loading)
            handleProfileInfo(it)

            // The data itself goes to profileInfo, so this state only marks the load as finished,
            // even when one or both requests failed.
            emit(UiState.Success(Unit))
        }
    }

    /**
     * 获取用户ID：先查构造参数，再回退到登录用户ID
     */
    fun getUserId(): Long? = userId ?: AccountManager.getInstance().getLoginUser()?.id

    /**
     * 获取用户基本信息，若不存在返回null
     */
    fun getCurrentUserInfo(): UserInfo? = profileInfo.value?.userInfo

    /**
     * 请求刷新用户信息
     * @param userId 用户ID，默认为null
     * @param refresh 是否强制立即刷新
     */
    fun getProfileInfo(userId: Long? = null, refresh: Boolean = false) {
        // A forced refresh skips both the network check and the Loading state.
        if (refresh) {
            viewModelScope.launch {
                handleProfileInfo(userId)
            }
        } else refreshUserId.value = userId
    }

    /**
     * 处理用户信息与勋章数据的并发请求与合并
     */
    private suspend fun handleProfileInfo(userId: Long?) {
        withContext(Dispatchers.IO) {
            val userInfoDeferred = async { loadUserInfo() }
            val userMedalsDeferred = async { repository.getUserRecentlyMedals(userId) }

            val userInfoResult = userInfoDeferred.await()
            val userMedalsResult = userMedalsDeferred.await()

            // Unauthorized failures are not shown to the user here.
            if (userInfoResult is UiState.Error && userInfoResult.exception !is UnauthorizedException) {
                withContext(Dispatchers.Main) {
                    userInfoResult.showRequestError(null)
                }
            }
            withContext(Dispatchers.Main) {
                val userInfo = (userInfoResult as? UiState.Success)?.data
                val userMedals = (userMedalsResult as? UiState.Success)?.data
                // A failed request writes null into its field, replacing any earlier value, while
                // copy keeps the other fields of the current ProfileInfo.
                profileInfo.value?.let {
                    infoSource.postValue(it.copy(
                        userInfo = userInfo,
                        userMedals = userMedals
                    ))
                } ?: run {
                    infoSource.postValue(
                        ProfileInfo(
                            userInfo = userInfo,
                            userMedals = userMedals
                        )
                    )
                }
            }
        }
    }

    /**
     * 立即刷新用户资料信息
     */
    fun refreshUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // The returned state is not posted to infoSource here, so any effect comes from the
            // subclass's loadUserInfo.
            loadUserInfo()
        }
    }

    companion object {
        private const val KEY_USER_ID = "key_user_id"
    }

}
