/*
 * Holds a toolbar visibility request from the page, read through Gson by its JSON key.
 */
package com.oplus.community.jsbridge.bridge

import com.google.gson.annotations.SerializedName

data class ToolbarInfo(
    @SerializedName("toolbarType")
    var toolbarType: Int? = -1 //1立即隐藏、2显示、3延迟隐藏
) {
    /**
     * These three checks test separate values, so at most one is true. The default -1 or null
     * makes all three false.
     */
    fun hideToolbar(): Boolean = toolbarType == TOOLBAR_TYPE_HIDE

    /**
     * True only when toolbarType is 3.
     */
    fun showDelayToolbar(): Boolean = toolbarType == TOOLBAR_TYPE_DELAY_SHOW

    fun showToolbar(): Boolean = toolbarType == TOOLBAR_TYPE_SHOW

    companion object {
        private const val TOOLBAR_TYPE_HIDE = 1
        private const val TOOLBAR_TYPE_SHOW = 2
        private const val TOOLBAR_TYPE_DELAY_SHOW = 3
    }
}
