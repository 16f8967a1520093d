package com.dalreren.perftest

import com.google.gson.reflect.TypeToken
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.mall.store.api.response.ModuleResponse
import com.ixlalor.store.datastore.EasyDataStore

/**
 * The modules each store category last showed, kept per store so a category opens with them at
 * once.
 */
object ModuleCache {

    private fun key(categoryId: String) = "store_modules_" + RegionHelper.getInstance().getStoreViewCode() + "_" + categoryId

    /** The category's stored modules; an empty list when none are stored (a stream can't carry null). */
    @JvmStatic
    fun load(categoryId: String): List<ModuleResponse> =
        EasyDataStore.getListData(key(categoryId), object : TypeToken<List<ModuleResponse>>() {}.type) ?: emptyList()

    @JvmStatic
    fun save(categoryId: String, modules: List<ModuleResponse>) {
        EasyDataStore.putObjectData(key(categoryId), modules)
    }
}
