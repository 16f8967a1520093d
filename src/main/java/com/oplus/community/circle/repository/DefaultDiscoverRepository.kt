/*
 * Supplies discover-screen data: paged articles for one kind of circle, and the circle category
 * list, both requested through a single service made by createCircleStore. Categories are also
 * cached as JSON in DataStore under one key, so a list passed to saveCircleCategories comes back
 * out of the flow from getCircleCategories.
 */
package com.oplus.community.circle.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalreren.perftest.PageData
import com.dalreren.perftest.Singleton
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.createCircleStore
import com.oplus.community.circle.entity.CircleCategory
import com.oplus.community.common.net.resultFrom
import com.oplus.community.common.utils.setPageInfoResult
import com.oplus.community.datastore.DataStore
import com.oplus.community.model.entity.CircleArticle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DefaultDiscoverRepository : DiscoverRepository {
    private val service = createCircleStore(Singleton, CircleService::class.java)
    private val gson = Gson()

    override suspend fun getArticlesUnderKindOfCircles(
        id: String,
        sort: DiscoverRepository.SortType,
        page: Int
    ): UiState<PageData<CircleArticle>> {
        // The page size of 20 appears both here and in setPageInfoResult below, so keep the two
        // equal.
        return resultFrom(service) {
            getService().getArticlesInKindOfCircles(id = id, type = sort.value, page = page, limit = 20)
        }.setPageInfoResult(page, 20)
    }

    override fun getCircleCategories(): Flow<List<CircleCategory>?> {
        // A blank stored value means no categories have been cached yet
        return DataStore.getFlow("key_circle_categories", "").map {
            if (it.isBlank()) null else gson.fromJson(it, CategoryListToken().type)
        }
    }

    override suspend fun loadCircleCategories(): UiState<List<CircleCategory>> {
        return resultFrom(service) { service.getCircleCategories() }
    }

    override suspend fun saveCircleCategories(categories: List<CircleCategory>) {
        val json: String? = gson.toJson(categories)
        if (json != null) {
            // This key must match the one read in getCircleCategories.
            DataStore.setValueWithCallback("key_circle_categories", json)
        }
    }

    /**
     * The subclass keeps the full List<CircleCategory> type for Gson when it parses the cached
     * JSON.
     */
    private class CategoryListToken : TypeToken<List<CircleCategory>>() {}
}
