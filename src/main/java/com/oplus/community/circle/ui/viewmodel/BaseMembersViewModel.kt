package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import com.dalreren.perftest.DiffItem
import com.dalreren.perftest.MemberItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * BaseMembersViewModel
 *
 * @param D member detail type
 */
abstract class BaseMembersViewModel<D : DiffItem> : ViewModel() {

    /** Provides the paging source of the member list */
    protected abstract fun createPagingSource(): PagingSource<Int, MemberItem<D>>

    /** Member list PagingData, with optional separators, cached in the view model scope */
    val cachedMembers: Flow<PagingData<MemberItem<D>>> = Pager(PagingConfig(pageSize = 30)) {
        // Pager calls this factory again on every refresh or invalidation, because an invalidated
        // PagingSource cannot be reused. itemTransform is read once while the base class is
        // constructed, so an override must compute it in its getter; a value stored in a subclass
        // field would still be null here.
        createPagingSource()
    }.flow
        .let { flow ->
            itemTransform?.let { transform ->
                flow.map { data -> data.insertSeparators(generator = transform) }
            } ?: flow
        }
        .cachedIn(viewModelScope)

    /** Can optionally provide a separator generator, used for divider, header, etc. */
    protected open val itemTransform: (suspend (MemberItem<D>?, MemberItem<D>?) -> MemberItem<D>?)?
        get() = null

    /** Search members by query */
    abstract fun searchMembers(query: String): Flow<PagingData<D>>

    private var searchJob: Job? = null

    /** A child of the view model scope for one query's search pager; the next call cancels it. */
    protected fun newSearchScope(): CoroutineScope {
        searchJob?.cancel()
        val job = SupervisorJob(viewModelScope.coroutineContext[Job])
        searchJob = job
        return CoroutineScope(viewModelScope.coroutineContext + job)
    }
}
