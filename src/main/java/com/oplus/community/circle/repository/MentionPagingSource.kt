/*
 * Builds the mention picker list for the logged-in user, one page at a time. Page one reads the
 * stored mention history and refreshes it against the first page of followings. It then combines a
 * recent header and the history items, a divider, and a following header with that page's items.
 * Later pages return only following items. Keys are page numbers that start at 1, and paging only
 * moves forward.
 */
package com.oplus.community.circle.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalreren.perftest.AccountManager
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.MemberItem
import com.dalreren.perftest.addAfter
import com.dalreren.perftest.addAll
import com.dalreren.perftest.convertToListItems
import com.dalreren.perftest.PageDataUtils
import com.dalreren.perftest.UserHistoryRepository
import com.dalreren.perftest.SlimUserInfoItem
import com.oplus.community.resources.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class MentionPagingSource(
    private val circleRepository: CircleRepository,
    private val historyRepository: UserHistoryRepository
) : PagingSource<Int, MemberItem<SlimUserInfoItem>>() {
    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, MemberItem<SlimUserInfoItem>> = try {
        // A null key means the first load, so it becomes page 1; later keys come from the nextKey
        // returned below.
        val pageIndex = params.key ?: 1
        // With no logged-in user the id is null, so no followings are fetched, but page 1 still
        // shows history.
        val uid = AccountManager.getInstance().getLoginUser()?.id
        val (nextPage, followingItems) = if (pageIndex == 1) {
            // First page: recent mention history followed by the first page of followings
            coroutineScope {
                // The two withContext blocks run one after the other, not in parallel: history is
                // read first, then followings.
                val historyList = withContext(DispatcherProvider.io()) {
                    historyRepository.getAllHistory()
                }
                val followings = withContext(DispatcherProvider.io()) {
                    uid?.let { circleRepository.getFollowings(it, pageIndex, 20) }
                }
                // The history is passed through updateIfNecessary with the fetched followings and
                // a batch user lookup; a null history gives null items.
                val historyItems = historyList?.let {
                    historyRepository.updateIfNecessary(
                        it, followings?.list
                    ) { ids -> circleRepository.batchQueryUsersById(ids) }
                }?.convertToListItems()
                Pair(
                    followings?.let { PageDataUtils.getNextPageIndex(it, pageIndex, 20)},
                    MemberItem.Header<SlimUserInfoItem>(R.string.nova_community_label_mention_recent).addBeforeIfNotEmpty(
                        historyItems
                    ).addAfter(MemberItem.Divider<SlimUserInfoItem>(false).takeUnless { followings?.list.isNullOrEmpty() })
                        .addAll(MemberItem.Header<SlimUserInfoItem>(R.string.nova_community_label_following).addBeforeIfNotEmpty(followings?.convertToListItems()))
                )
            }
        } else {
            // Without a login, later pages return empty data and a null next key, which ends
            // paging.
            if (uid == null) Pair(null, null)
            else
                circleRepository.getFollowings(uid, pageIndex, 20).run {
                    Pair(
                        this?.let { PageDataUtils.getNextPageIndex(it, pageIndex, 20) },
                        this?.convertToListItems()
                    )
                }
        }
        // A null item list becomes an empty page; prevKey is null because pages only append
        // forward.
        LoadResult.Page(
            data = followingItems.orEmpty(),
            prevKey = null,
            nextKey = nextPage
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * A null refresh key makes a refresh start again with a null key, which maps to page 1.
     */
    override fun getRefreshKey(
        state: PagingState<Int, MemberItem<SlimUserInfoItem>>
    ): Int? = null
}
