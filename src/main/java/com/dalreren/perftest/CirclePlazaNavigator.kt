package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO

/**
 * Where the cells of the joined-circles row lead ([CircleAdapter]): a circle's page, or the list
 * of all joined circles; and the circle cell's member count as shown.
 */
interface CirclePlazaNavigator {
    fun jumpToCirclePlazaPage(circleId: Long)

    fun jumpToMyJoinCirclePage()

    fun jumpToCirclePlazaPage(circleJoin: CircleInfoDTO, position: Int)

    fun convertCountFormat(count: Int): String =
        FeatureSwitch.videoLinkProvider().humanReadableNumber(count.toLong())
}
