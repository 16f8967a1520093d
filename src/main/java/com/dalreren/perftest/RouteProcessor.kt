package com.dalreren.perftest

import com.therouter.router.RouteItem

abstract class RouteProcessor {
    /**
     * 表示当前处理器是否支持处理给定的[routeItem]. 默认是支持的
     * @param routeItem [routeItem] [RouteItem].
     * @return 如果当前处理器支持处理给定的[routeItem], 则返回 TRUE.
     */
    open fun accept(routeItem: RouteItem?): Boolean = true

    abstract fun process(routeItem: RouteItem): RouteItem

    /**
     * Defaults to 5; subclasses override it to rank themselves relative to other processors.
     */
    open val priority: Int
        get() = 5
}
