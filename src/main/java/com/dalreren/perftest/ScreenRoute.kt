/*
 * A closed set of singleton screen destinations. Because the class is sealed, a when over
 * ScreenRoute can cover every case without an else branch.
 */
package com.dalreren.perftest

sealed class ScreenRoute {

    /** 广场 · 全部 */
    data object CirclePlazaAll : ScreenRoute()

    /** 广场 · 普通 */
    data object CirclePlazaNormal : ScreenRoute()

    data object CircleLocal : ScreenRoute()

    data object CircleMine : ScreenRoute()

    data object CircleNormal : ScreenRoute()

    /** 发现 */
    data object Explore : ScreenRoute()

    /** 话题中心页 */
    data object TopicCenter : ScreenRoute()

    /** 话题内容页 */
    data object TopicDetails : ScreenRoute()
}
