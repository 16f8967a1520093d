/*
 * Connects circle search to the shared search page view model by supplying a paging source for
 * each query, built from the query text and the injected repository.
 */
package com.dalreren.perftest

import androidx.paging.PagingSource
import com.oplus.community.search.ui.viewmodels.SearchPageViewModel
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.search.repository.CircleSearchRepository
import com.oplus.community.search.repository.CirclesPagingSource

/**
 * 圈子搜索Paging工厂类
 *
 * @property repository CircleSearchRepository
 */
class CircleSearchViewModel(
    private val repository: CircleSearchRepository
) : SearchPageViewModel<CircleInfoDTO>() {

    /**
     * 创建PagingSource
     *
     * @param query String 关键字
     * @return PagingSource<Int, SearchResultModel<CircleInfoDTO>>
     */
    override fun createPagingSource(
        query: String,
        dateFormats: DateFormatter
    ): PagingSource<Int, SearchResultModel<CircleInfoDTO>> {
        // A new source is returned on each call, since Paging needs a fresh PagingSource after
        // every invalidation or query change.
        return CirclesPagingSource(query, repository)
    }
}
