package com.dalreren.perftest

import com.oplus.community.common.entity.CircleCategoryDTO
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * What the rows of the circle lists ask of their screen: a category tab of the all-circles screen
 * shows that category's page; a circle of the joined-circles list opens the circle. A screen
 * handles the ones its rows send.
 */
interface CircleActionCallbacks {
    fun handleCircleCategory(circleCategoryDTO: CircleCategoryDTO, position: Int) {}

    fun jumpToCirclePlazaPage(circle: CircleInfoDTO, position: Int) {}
}
