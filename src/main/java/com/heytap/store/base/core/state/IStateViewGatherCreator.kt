/*
 * Collects StateViewService creators: four fixed methods set the loading, empty, error and
 * network-error styles, and addCreator registers more under a String key.
 */
package com.heytap.store.base.core.state

interface IStateViewGatherCreator {

    /**
     * 默认loading类型自定义样式
     */
    fun addLoadingViewCreator(service: StateViewService)

    /**
     * 默认empty类型自定义样式
     */
    fun addEmptyViewCreator(service: StateViewService)

    /**
     * 默认error类型自定义样式
     */
    fun addErrorViewCreator(service: StateViewService)

    /**
     * 默认network error类型自定义样式
     */
    fun addNetworkErrorViewCreator(service: StateViewService)

    /**
     * 添加自定义状态视图
     */
    fun addCreator(stateViewKey: String, service: StateViewService)

    /**
     * Takes a stateViewKey, the same kind of key that addCreator accepts.
     */
    fun containsStateView(stateViewKey: String): Boolean
}
