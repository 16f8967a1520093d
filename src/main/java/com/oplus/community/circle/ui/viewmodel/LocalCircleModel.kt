package com.oplus.community.circle.ui.viewmodel

import com.dalreren.perftest.CircleArticleParams
import com.dalreren.perftest.CommonRepository
import com.dalreren.perftest.LocalCircleRepository
import com.dalreren.perftest.PageData
import com.dalreren.perftest.ThreadSortMenu
import com.dalreren.perftest.UiState2
import com.oplus.community.model.entity.CircleArticle

/**
 * Threads of the user's local (country) circle, the feeds tab (CirclesLocalFragment; its view
 * model key is CirclesLocalViewModel). Pages come from the local circle repository, sorted by the
 * sort chosen in the feeds sort menu; every article loaded here is flagged as a local circle one.
 */
class LocalCircleModel(
    private val localCircleRepository: LocalCircleRepository,
    commonRepository: CommonRepository,
) : CirclesBaseViewModel(commonRepository) {

    /** First page, when the list is bound or refreshed. */
    fun refreshCircles() = loadData()

    /** First page, when the fragment loads or reloads the list (the next pages come through loadMore). */
    fun loadCircles() = loadData()

    override fun createSortHelper(): ThreadSortMenu = ThreadSortMenu.createFeeds()

    override fun onThreadsLoaded(threadsList: PageData<CircleArticle>) {
        threadsList.list?.forEach { it.setLocalCircle(true) }
    }

    override suspend fun fetchThreads(params: CircleArticleParams): UiState2<PageData<CircleArticle>> =
        localCircleRepository.getLocalCircleArticleList(params)
}
