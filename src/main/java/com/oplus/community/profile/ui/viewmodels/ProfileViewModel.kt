/*
 * Feeds the profile screen. It keeps the profile info, banners, service groups and
 * customer-service config up to date. Emissions from the repository's user-info flow are merged
 * into the profile info kept by the base class. loadUserInfo fetches the current user and stores
 * the result when it succeeds. The banner and service-group loaders run on the IO dispatcher and
 * publish only successful results. Failures are dropped without a trace.
 */
package com.oplus.community.profile.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.ProfileBannerItem
import com.dalreren.perftest.ProfileInfo
import com.dalreren.perftest.ProfileServiceItem
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UserApi2
import com.oplus.community.account.util.saveOnSuccess
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.database.dao.UserDao
import kotlinx.coroutines.launch

class ProfileViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: UserApi2,
    private val userDao: UserDao
) : BaseProfileViewModel(savedStateHandle, repository) {
    var profileSource: String? = null

    /** 个人信息 LiveData */
    private val userInfoLiveData = repository.getUserInfoFlow().asLiveData()

    companion object

    private val bannerLiveData: MutableLiveData<List<ProfileBannerItem>> = MutableLiveData()
    val banners: LiveData<List<ProfileBannerItem>> = bannerLiveData
    private val serviceGroupLiveData:
        MutableLiveData<List<ProfileServiceItem>> = MutableLiveData()
    val serviceGroups: LiveData<List<ProfileServiceItem>> = serviceGroupLiveData
    private val customerServiceLiveData = MutableLiveData<UiState2<Any>>()
    private val customerServiceConfig: LiveData<UiState2<Any>> = customerServiceLiveData

    init {
        applyToInfo {
            addSource(userInfoLiveData) { user ->
                value = value?.copy(user) ?: ProfileInfo(user)
            }
        }
    }

    override suspend fun loadUserInfo(): UiState2<UserInfo> {
        // The result is passed to saveOnSuccess with the user DAO and true, then returned
        // unchanged to the caller.
        return repository.mine().also { result ->
            result.saveOnSuccess(userDao, true)
        }
    }

    fun getBanner() {
        // The block runs on the IO dispatcher, so it must use postValue. A non-success result
        // posts nothing, and banners keeps its previous list.
        viewModelScope
            .launch(DispatcherProvider.io()) {
                repository.getBanner()
                    .also {
                        if (it is UiState2.Success) {
                            bannerLiveData.postValue(it.data)
                        }
                    }
            }
    }

    fun getServiceGroup() {
        viewModelScope
            .launch(DispatcherProvider.io()) {
                repository.getServiceGroup()
                    .also {
                        if (it is UiState2.Success) {
                            serviceGroupLiveData.postValue(it.data)
                        }
                    }
            }
    }

    fun loadCustomerServiceConfig() {
        // When the switch is off, nothing is posted and the config never receives a value.
        if (FeatureSwitch.isCustomerServiceEnabled()) {
            viewModelScope
                .launch {
                    customerServiceLiveData.postValue(UiState2.Loading)
                    // Both values go through postValue. If the result is posted before the main
                    // thread delivers Loading, observers see only the result.
                    customerServiceLiveData.postValue(repository.getCustomerServiceConfig())
                }
        }
    }
}
