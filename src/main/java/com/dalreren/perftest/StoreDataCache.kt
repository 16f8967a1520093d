/*
 * Reads and writes store data in EasyDataStore under string keys: a pop-window id, module lists
 * per category id and tab lists per region. Reads fall back to an empty string or an empty list
 * when nothing is stored.
 */
package com.dalreren.perftest

import com.google.gson.reflect.TypeToken
import com.ixlalor.mall.store.api.response.ModuleResponse
import com.ixlalor.mall.store.api.response.StoreCategoryResponse
import com.ixlalor.store.datastore.EasyDataStore

object StoreDataCache {

    private const val CATEGORY_KEY_PREFIX = "store_category_data_"
    private const val STORE_TAB_DATA_KEY_PREFIX = "store_tab_data_"
    private const val POP_WINDOW_ID = "store_pop_window_id"

    private fun categoryKey(categoryId: String): String {
        return "$CATEGORY_KEY_PREFIX$categoryId"
    }

    fun popWindowId(): String {
        return EasyDataStore.getStringData(POP_WINDOW_ID, "") ?: ""
    }

    fun getCategoryModules(categoryId: String): List<ModuleResponse> {
        val key = categoryKey(categoryId)
        // The TypeToken keeps the generic element type, so the stored list is read back as
        // ModuleResponse objects.
        val type = object : TypeToken<List<ModuleResponse>>() {}.type
        return EasyDataStore.getListData(key, type) ?: emptyList()
    }

    fun getStoreTabs(): List<StoreCategoryResponse> {
        // The key includes the current RegionHolder.regionCode(), so tabs saved under one region
        // are not returned after the region changes.
        val key = "$STORE_TAB_DATA_KEY_PREFIX${RegionHolder.regionCode()}"
        val type = object : TypeToken<List<StoreCategoryResponse>>() {}.type
        return EasyDataStore.getListData(key, type) ?: emptyList()
    }

    fun setPopWindowId(popWindowId: String) {
        EasyDataStore.putStringData(POP_WINDOW_ID, popWindowId)
    }

    fun saveCategoryModules(
        categoryId: String,
        modules: List<ModuleResponse>,
    ) {
        val key = categoryKey(categoryId)
        EasyDataStore.putObjectData(key, modules)
    }

    fun saveStoreTabs(modules: List<StoreCategoryResponse>) {
        val key = "$STORE_TAB_DATA_KEY_PREFIX${RegionHolder.regionCode()}"
        EasyDataStore.putObjectData(key, modules)
    }
}
