package com.dalreren.perftest

import com.google.gson.reflect.TypeToken
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.mall.store.api.response.StoreCategoryResponse
import com.ixlalor.store.datastore.EasyDataStore

/**
 * The store home's last category tabs (per store), shown at once on the next start, and the id of
 * the start popup last shown.
 */
object CategoryCache {

    private fun key() = "store_categories_" + RegionHelper.getInstance().getStoreViewCode()

    val categories: List<StoreCategoryResponse>?
        get() = EasyDataStore.getListData(key(), object : TypeToken<List<StoreCategoryResponse>>() {}.type)

    @JvmStatic
    fun save(categories: List<StoreCategoryResponse>) {
        EasyDataStore.putObjectData(key(), categories)
    }

    @JvmStatic
    fun getPopupId(): String = EasyDataStore.getStringData("store_popup_id", "")

    @JvmStatic
    fun setPopupId(id: String) {
        EasyDataStore.putStringData("store_popup_id", id)
    }
}
