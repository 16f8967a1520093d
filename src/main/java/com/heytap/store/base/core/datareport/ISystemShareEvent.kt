/*
 * Callbacks that ActivityResultFragment sends about the system share chooser.
 */
package com.heytap.store.base.core.datareport

import android.content.ComponentName

interface ISystemShareEvent {

    /**
     * 系统分享面板回调
     */
    fun panelShowResult(result: Boolean)

    /**
     * 分享面板点击回调事件
     */
    fun onItemClick(component: ComponentName?)
}
