package com.dalreren.perftest

import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * What a row of a circle list (CircleInfoAdapter) asks of its screen: besides the join and quit
 * buttons' requests (CircleCallback), opening the circle's page and picking a category.
 */
interface CircleClickHandler : CircleCallback {
    fun jumpToCirclePlazaPage(circle: CircleInfoDTO, position: Int)

    /** A list without categories ignores this. */
    fun handleCircleCategory(category: CircleCategoryDTO?, position: Int) {}
}
