/*
 * Single-method contract for components that set up route information.
 */
package com.dalreren.perftest

interface RouteMapInitializer {
    /**
     * 异步初始化路由信息
     */
    fun asyncInitRouteMap()
}
