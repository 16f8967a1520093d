package com.oplus.community.profile.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.MessageBlockedUser
import com.dalreren.perftest.UserApi2
import com.dalreren.perftest.nextPage
import com.dalreren.perftest.previousPage

/** The users blocked from sending messages, page by page (the message settings' blacklist). */
class BlacklistPagingSource(
    private val repository: UserApi2
) : PagingSource<Int, MessageBlockedUser>() {

    override fun getRefreshKey(state: PagingState<Int, MessageBlockedUser>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageBlockedUser> {
        return try {
            val page = params.key ?: 1
            val data = repository.getMessageBlacklist(page, params.loadSize)
            LoadResult.Page(
                data = data?.list.orEmpty(),
                prevKey = previousPage(page),
                nextKey = data?.let { nextPage(page, it.hasMore) }
            )
        } catch (e: Exception) {
            Logger2.d("BlacklistPagingSource", null, e)
            LoadResult.Error(e)
        }
    }
}
