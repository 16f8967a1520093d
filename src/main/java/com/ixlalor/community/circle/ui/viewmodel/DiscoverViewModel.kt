/*
 * Loads circle categories and keeps a stored copy. Each refresh() call pushes Unit into
 * refreshTrigger, and switchMap turns it into a liveData block on Dispatchers.IO. That block emits
 * Loading, may look up a local-circle title, fetches categories, saves them with the local entry
 * put first, and emits the fetch result. savedCategories exposes the stored categories as a
 * StateFlow.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixlalor.community.circle.feature.CircleFeatures
import com.ixlalor.community.circle.model.CircleCategory
import com.ixlalor.community.circle.repository.CircleCategoryRepository
import com.ixlalor.community.circle.repository.LocalCircleRepository
import com.ixlalor.community.common.Resource
import com.ixlalor.community.network.ArticleQuery
import com.dalreren.perftest.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class DiscoverViewModel(
    private val localCircleRepository: LocalCircleRepository,
    private val repository: CircleCategoryRepository,
) : ViewModel() {

    /**
     * Lazily starts collecting on the first subscriber and keeps going for the life of
     * viewModelScope; until the first value arrives, the state is null.
     */
    val savedCategories = repository.observeCategories()
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    private val refreshTrigger = MutableLiveData<Unit>()
    val circleCategories: LiveData<Resource<List<CircleCategory>>> = refreshTrigger.switchMap {
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            // Stays empty, so no local entry is added, when the feature is off, the lookup fails
            // or finds no articles; it is null if the first author has no name.
            var title: String? = ""
            try {
                if (CircleFeatures.isLocalCircleEnabled()) {
                    (localCircleRepository.getArticleList(
                        ArticleQuery(articleType = 2)
                    ) as? Resource.Success)?.let {
                        if (it.data.articles.isNotEmpty()) {
                            title = it.data.articles[0].author?.name
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors from the local lookup are logged and dropped, so the category fetch still
                // runs.
                Logger.d("", "error", e)
            }
            val result = repository.fetchCategories()
            (result as? Resource.Success)?.data?.toMutableList()?.let { data ->
                // Prepend the local circle entry when a title was found
                if (!title.isNullOrEmpty()) data.add(
                    0, CircleCategory(
                        "key_local_circle_article_list", title
                    )
                )
                // toMutableList copies the list, so only the saved list gets the local entry; the
                // emitted result does not.
                repository.saveCategories(data)
            }
            emit(result)
        }
    }

    fun refresh() {
        // Each call gives a fresh liveData block, so the fetch runs again while the output is
        // observed.
        refreshTrigger.value = Unit
    }
}
