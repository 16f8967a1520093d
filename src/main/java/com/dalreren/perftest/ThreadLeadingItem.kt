package com.dalreren.perftest

/**
 * A divider (`hr`) in a thread's content, with the list levels it stands in ([infos], also named
 * [liInfos] by the divider row).
 */
class ThreadLeadingItem private constructor(val infos: List<BaseDraftItem.LiInfo>?) : BaseDraftItem() {

    val liInfos: List<BaseDraftItem.LiInfo>?
        get() = infos

    companion object {
        fun create(infos: List<BaseDraftItem.LiInfo>? = null): ThreadLeadingItem = ThreadLeadingItem(infos)
    }
}
