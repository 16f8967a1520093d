/*
 * Backs a screen that pages through a circle's members, searches them, removes members and grants
 * or revokes manager rights. Circle info comes from saved state or from the repository. The
 * permission getters read it only once it is a Resource.Success, so they yield null or false until
 * then. Remove and permission requests are written to trigger LiveData, and switchMap turns each
 * value into a new IO liveData block that emits Loading and then the repository result. That block
 * runs only while the result LiveData is observed.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import bf.BasePagingViewModel
import com.ixlalor.community.circle.R
import ef.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import lf.ArticleAuthor
import lf.UserUtils
import pe.CircleDetailItem
import pe.CircleMember
import pe.MemberListItem
import pe.toCircleDetailItem
import sf.Resource
import te.CircleMembersPagingSource
import te.CircleRepository
import te.SearchCircleMembersPagingSource
import com.heytap.store.platform.tools.NetworkUtils

class ManageMembersViewModel(
    savedStateHandle: SavedStateHandle,
    private val circleRepository: CircleRepository
) : BasePagingViewModel<CircleMember>() {

    private val circleInfoLiveData = MutableLiveData<Resource<ArticleAuthor>>()
    private val circleInfo: LiveData<Resource<ArticleAuthor>> = circleInfoLiveData

    /**
     * The screen must be opened with "key_circle_id" in its saved state, or construction throws
     * IllegalArgumentException.
     */
    val circleId: Long = savedStateHandle.get<Long>("key_circle_id")
        ?: throw IllegalArgumentException("Circle id should not empty.")

    private val removeMemberTrigger = MutableLiveData<Long>()
    private val permissionChangeTrigger = MutableLiveData<UserWithPermission>()

    /**
     * switchMap keeps only the latest trigger's block as its source, so a second removal sent
     * before the first finishes replaces the result that observers see.
     */
    val removeMemberResult: LiveData<Resource<Boolean>> =
        removeMemberTrigger.switchMap { userId ->
            liveData(Dispatchers.IO) {
                emit(Resource.Loading)
                val result = circleRepository.removeMember(circleId, userId)
                // Only a success with non-null data is held back for a second; errors and
                // successes with null data are emitted at once.
                if (result is Resource.Success && result.data != null) {
                    // 成功后延迟 1 秒再发送结果
                    delay(1000)
                }
                emit(result)
            }
        }

    val permissionChangeResult: LiveData<Resource<Boolean>> =
        permissionChangeTrigger.switchMap { change ->
            liveData(Dispatchers.IO) {
                emit(Resource.Loading)
                val result = circleRepository.changeManagementPermission(
                    circleId,
                    change.user.id,
                    change.manager
                )
                if (result is Resource.Success && result.data != null) {
                    // 成功后延迟 1 秒再发送结果
                    delay(1000)
                }
                emit(result)
            }
        }

    /**
     * Returns null while the info is Loading or Error.
     */
    val circleName: String?
        get() = (circleInfo.value as? Resource.Success)?.data?.name

    val circleDetailItem: CircleDetailItem
        get() = (circleInfo.value as? Resource.Success)?.data.toCircleDetailItem()

    /**
     * True only when the loaded config reports either of the two permission values; false while
     * the info is loading, failed, or has no config.
     */
    val canManageMembers: Boolean
        get() = (circleInfo.value as? Resource.Success)?.data?.config
            ?.hasAnyPermission(
                2199023255552L,
                1099511627776L
            ) == true

    init {
        val circleInfoFromState = savedStateHandle.get<ArticleAuthor>("key_circle_info")
        // Saved-state info is set synchronously and skips the network, so the getters work right
        // after construction.
        if (circleInfoFromState == null) {
            loadCircleInfo(circleId)
        } else {
            circleInfoLiveData.value = Resource.Success(circleInfoFromState)
        }
    }

    fun hasPermission(permission: Long): Boolean {
        val hasPermission = (circleInfo.value as? Resource.Success)?.data?.config?.hasPermission(
            permission
        ) == true
        return hasPermission
    }

    fun changeManagementPermission(user: UserUtils, manager: Boolean) {
        permissionChangeTrigger.value = UserWithPermission(user, manager)
    }

    fun removeMember(user: UserUtils) {
        removeMemberTrigger.value = user.id
    }

    private fun loadCircleInfo(circleId: Long) {
        // When offline, Error is posted at once and nothing in this class retries the load.
        if (!NetworkUtils.isConnected(AppConfig.getContext())) {
            circleInfoLiveData.postValue(Resource.Error)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // 获取圈子信息
                val result = circleRepository.getCircleInfo(circleId)
                circleInfoLiveData.postValue(result)
            }
        }
    }

    /**
     * Each call builds a new Pager with 30-item pages, so every search gets its own flow, cached
     * in viewModelScope.
     */
    override fun search(query: String): Flow<PagingData<CircleMember>> {
        return Pager(PagingConfig(pageSize = 30)) {
            SearchCircleMembersPagingSource(circleId, query, circleRepository)
        }.flow.cachedIn(viewModelScope)
    }

    override fun createPagingSource(): PagingSource<Int, MemberListItem<CircleMember>> =
        CircleMembersPagingSource(circleId, circleRepository)

    /**
     * For [manager A, manager B, member C]: the pair (null, A) gives a Header, (A, B) gives
     * nothing, (B, C) gives a Divider, and (C, null) gives nothing. A list that starts with a
     * regular member gets no header.
     */
    override fun getSeparatorsGenerator(): (suspend (MemberListItem<CircleMember>?, MemberListItem<CircleMember>?) -> MemberListItem<CircleMember>?)? =
        { before, after ->
            // 圈管理员和普通成员两个列表之间加个分割线
            val beforeIsManager = (before as? MemberListItem.Member)?.data?.isManager()
            val afterIsManager = (after as? MemberListItem.Member)?.data?.isManager()
            when {
                before == null && afterIsManager == true -> {
                    // 第一个 Item 是管理员时加 Header
                    MemberListItem.Header(R.string.nova_community_label_circle_administrator)
                }
                // The non-null checks keep a Divider from being added at either end of the list.
                before != null && after != null && beforeIsManager != afterIsManager -> {
                    // 当前后 Item 的管理员和普通用户分组不同时，加分隔线
                    MemberListItem.Divider()
                }
                else -> null
            }
        }

    /**
     * Bundles the user with the target manager flag so that one trigger value carries both.
     */
    private data class UserWithPermission(
        val user: UserUtils,
        val manager: Boolean
    )
}
