/*
 * Keeps one DataPreLoader per type for the life of the process, creating it on first request under
 * a lock; the constants are the type keys.
 */
package com.heytap.store.base.core.loader

object PreloadDataManager {

    private val mHashMap: MutableMap<Int, DataPreLoader> = HashMap()

    @Synchronized
    fun getDataPreLoader(type: Int): DataPreLoader {
        var item: DataPreLoader? = mHashMap[type]
        if (item == null) {
            item = DataPreLoader(type)
            mHashMap[type] = item
        }
        return item
    }

    // 首页
    const val HOME_DATA = 0

    // 分类
    const val CATEGORY_DATA = 1

    // 个人中心
    const val ACCOUNT_LAYOUT_DATA = 2

    // 个人信息
    const val ACCOUNT_INFO_DATA = 3
}
