package com.dalreren.perftest

import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * What a row of a circle list (CircleListAdapter) asks of its screen: besides the join and quit
 * buttons' requests (CircleCallback), opening the circle's page and picking a category.
 */
interface CircleListCallbacks : CircleCallback {
    fun jumpToCirclePlazaPage(circle: CircleInfoDTO, position: Int)

    /** A list without categories ignores this. */
    fun handleCircleCategory(category: CircleCategoryDTO?, position: Int) {}
}
