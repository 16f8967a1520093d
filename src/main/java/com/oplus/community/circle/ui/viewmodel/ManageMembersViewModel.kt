package com.oplus.community.circle.ui.viewmodel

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
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.MemberItem
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.memberIdentity
import com.oplus.community.circle.entity.Member
import com.oplus.community.circle.entity.MemberIdentity
import com.oplus.community.circle.repository.MembersPagingSource
import com.oplus.community.circle.repository.SearchMembersPagingSource
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.resources.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * ViewModel class for managing members.
 *
 * This ViewModel is used to manage the members in a circle.
 *
 * @param savedStateHandle The [SavedStateHandle] holding the circle id and, optionally, the circle information.
 * @property circleRepository the [CircleRepository] instance.
 * @constructor Create [ManageMembersViewModel]
 */
class ManageMembersViewModel(
    savedStateHandle: SavedStateHandle,
    private val circleRepository: CircleRepository
) : BaseMembersViewModel<Member>() {
    // A mutable LiveData source to hold the UI state of the circle information
    private val circleInfoSource = MutableLiveData<UiState<CircleInfoDTO>>()

    // Read-only view of the circle information
    private val circleInfo: LiveData<UiState<CircleInfoDTO>> = circleInfoSource

    // The current circle's information. It may be null if the data hasn't loaded yet
    private val currentCircleInfo: CircleInfoDTO?
        get() {
            // Loading, NoNetwork and error states all yield null, so circleName is null and the
            // permission checks return false until a Success arrives.
            val result = circleInfo.value
            return if (result is UiState.Success) {
                result.data
            } else {
                null
            }
        }

    // The name of the circle
    val circleName: String?
        get() = currentCircleInfo?.name

    // The identity of the circle member
    val memberIdentity: MemberIdentity
        get() = currentCircleInfo.memberIdentity ?: MemberIdentity.OUTSIDER

    // The circle's ID
    val circleId: Long = savedStateHandle.get<Long>("key_circle_id") ?: 0L

    /**
     * This block must stay below the circleId declaration, because property initializers and init
     * blocks run in source order and loadCircleInfo reads circleId.
     */
    init {
        val infoDTO = savedStateHandle.get<CircleInfoDTO>("key_circle_info")
        if (infoDTO == null) {
            // If "key_circle_id" was absent, circleId is 0 and the request is still made with that
            // value.
            loadCircleInfo(circleId)
        } else {
            // Setting the value synchronously makes currentCircleInfo usable as soon as
            // construction ends, with no network call.
            circleInfoSource.value = UiState.Success(infoDTO)
        }
    }

    // Internal mutable LiveData for holding the user ID to remove from the circle
    private val pendingRemoveUserId = MutableLiveData<Long>()

    // Internal mutable LiveData for holding the data required to change permissions
    private val pendingPermissionChange = MutableLiveData<UserWithPermission>()

    // The result of the removal operation, wrapped in UiState
    val removeResult: LiveData<UiState<Boolean>> = pendingRemoveUserId.switchMap { userId ->
        buildRemoveMemberLiveData(userId)
    }

    // The result of the permission change operation, wrapped in UiState
    val permissionResult: LiveData<UiState<Boolean>> = pendingPermissionChange.switchMap { requiredPermission ->
        buildPermissionChangeLiveData(requiredPermission)
    }

    // Builds a LiveData for changing a member's permission
    private fun buildPermissionChangeLiveData(requiredPermission: UserWithPermission): LiveData<UiState<Boolean>> =
        liveData(DispatcherProvider.io()) {
            emit(UiState.Loading)
            val result = circleRepository.toggleCircleAssistant(circleId, requiredPermission.user.id, requiredPermission.manager)
            if ((result as? UiState.Success)?.data != null) {
                // Only a successful result with non-null data is held for 1000 ms before being
                // emitted; failures and null data are emitted at once, right after Loading.
                delay(1000)
            }
            emit(result)
        }

    // Builds a LiveData for removing a member from the circle
    private fun buildRemoveMemberLiveData(removeUserId: Long): LiveData<UiState<Boolean>> =
        liveData(DispatcherProvider.io()) {
            emit(UiState.Loading)
            val result = circleRepository.removeUser(circleId, removeUserId)
            if ((result as? UiState.Success)?.data != null) {
                // As with permission changes, only a successful removal with non-null data waits
                // 1000 ms; any other result follows Loading immediately.
                delay(1000)
            }
            emit(result)
        }

    // Loads the circle information from the repository
    private fun loadCircleInfo(circleId: Long) {
        // When offline, NoNetwork is posted and no request is started; nothing here retries later.
        if (!NetworkStateManager.isAvailable()) {
            circleInfoSource.postValue(UiState.NoNetwork)
            return
        }
        viewModelScope.launch(DispatcherProvider.io()) {
            val result = circleRepository.getCircleInfo(circleId)
            // postValue is required because this runs on the IO dispatcher, not the main thread.
            circleInfoSource.postValue(result)
        }
    }

    // Creates a paging source for searching members
    private fun createSearchPagingSource(query: String): PagingSource<Int, Member> {
        return SearchMembersPagingSource(circleId, query, circleRepository)
    }

    // Creates a paging source for loading all members
    override fun createPagingSource(): PagingSource<Int, MemberItem<Member>> = MembersPagingSource(circleId, circleRepository)

    // Provides a paging flow for searching circle members based on a query
    override fun searchMembers(query: String): Flow<PagingData<Member>> = Pager(
        PagingConfig(
            pageSize = 30
        )
    ) {
        // Every searchMembers call builds a new Pager with 30-item pages, cached in a per-query
        // child of viewModelScope that the next query cancels.
        createSearchPagingSource(query)
    }.flow.cachedIn(newSearchScope())

    // Defines how to transform paging items, adding a header before leading managers and separators between managers and regular members
    override val itemTransform: (suspend (MemberItem<Member>?, MemberItem<Member>?) -> MemberItem<Member>?)
        get() = { before, after ->
            when {
                // A header appears only when the first item is a manager; a list starting with a
                // regular member gets none.
                before == null && (after as? MemberItem.Data)?.data?.isManager == true -> {
                    MemberItem.Header(R.string.nova_community_label_circle_administrator)
                }
                before != null && after != null -> {
                    // Non-Data items give a null isManager, so a Data item next to a header or
                    // separator also counts as a change and gets a separator between them.
                    val beforeIs = (before as? MemberItem.Data)?.data?.isManager
                    val afterIs = (after as? MemberItem.Data)?.data?.isManager
                    if (beforeIs != afterIs) {
                        MemberItem.Divider()
                    } else {
                        null
                    }
                }
                else -> null
            }
        }

    // Call to set the permission for a user, either assistant or manager
    fun setManagementPermission(user: LiteUser, assistant: Boolean) {
        // Each call feeds switchMap a new value, which builds a fresh request LiveData and stops
        // observing the previous one. Must be called on the main thread.
        pendingPermissionChange.value = UserWithPermission(user, assistant)
    }

    // Checks if the current user or circle has management permissions
    fun hasManagePermission() = currentCircleInfo?.permission?.let {
        // True if either mask is present; false when the circle information is not loaded.
        it.hasAnyPermission(2199023255552L, 1099511627776L)
    } ?: false

    // Checks if the current user has a specific permission
    fun hasPermission(mask: Long) = currentCircleInfo?.permission?.hasPermission(mask) ?: false

    // Call to remove a member from the circle
    fun removeMember(user: LiteUser) {
        // Same rules as setManagementPermission: each call starts a new removal, and the call must
        // run on the main thread.
        pendingRemoveUserId.value = user.id
    }

    /**
     * Entity class containing a user and permission to be granted
     */
    private data class UserWithPermission(val user: LiteUser, val manager: Boolean)
}
