package com.dalreren.perftest

import com.oplus.community.circle.repository.DiscoverRepository
import com.oplus.community.circle.ui.viewmodel.CirclesBaseViewModel
import com.oplus.community.model.entity.CircleArticle

/**
 * Threads of one circle category (the discover tab's category pages, CirclesNormalFragment).
 * The category is set by the fragment before the base sets up its sort helper; the pages come
 * from the discover repository, sorted by the sort chosen in the category's sort menu.
 */
class CirclesViewModel(
    private val repository: DiscoverRepository,
    commonRepository: CommonRepository,
) : CirclesBaseViewModel(commonRepository) {

    /** Id of the category this page shows; null until the fragment sets it. */
    var categoryId: String? = null

    val currentCategoryId: String?
        get() = categoryId

    /** First page, when the list is bound. */
    fun fetchCircles(categoryId: String?) = loadData(categoryId)

    /** First page again, on pull-to-refresh. */
    fun refreshCircles(categoryId: String?) = loadData(categoryId)

    /** Next page, when the list scrolls to its end. */
    fun loadCircles(categoryId: String?) = loadMore(categoryId)

    override fun createSortHelper(): ThreadSortMenu = ThreadSortMenu.createDiscover(categoryId)

    override suspend fun fetchThreads(params: CircleArticleParams): UiState2<PageData<CircleArticle>> {
        // The sort id is the value the server takes; an unknown id falls back to post time.
        val sort = DiscoverRepository.SortType.values().firstOrNull { it.value == params.sortType }
            ?: DiscoverRepository.SortType.PostTime
        return repository.getArticlesUnderKindOfCircles(params.categoryId.orEmpty(), sort, params.page)
    }
}
