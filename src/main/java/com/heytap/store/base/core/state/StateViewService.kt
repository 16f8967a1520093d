/*
 * Builds a state view from a Context; the visibility hook has an empty default body, so overriding
 * it is optional.
 */
package com.heytap.store.base.core.state

import android.content.Context
import android.view.View

interface StateViewService {

    /**
     * 创建当前视图的时候调用
     */
    fun createStateView(context: Context): View

    /**
     * 当前视图的显示状态改变的时候调用
     */
    fun onStateViewVisibleChanged(isVisible: Boolean) {

    }
}
