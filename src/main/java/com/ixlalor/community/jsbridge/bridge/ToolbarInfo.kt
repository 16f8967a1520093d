/*
 * Holds the toolbar mode parsed from the hideToolbar params. Each predicate compares toolbarType
 * with one code, so the default -1 or a null value matches none.
 */
package com.ixlalor.community.jsbridge.bridge

data class ToolbarInfo(var toolbarType: Int? = -1) {
    fun hideToolbar(): Boolean = toolbarType == TOOLBAR_TYPE_HIDE
    fun showDelayToolbar(): Boolean = toolbarType == TOOLBAR_TYPE_DELAY_SHOW
    fun showToolbar(): Boolean = toolbarType == TOOLBAR_TYPE_SHOW

    companion object {
        // 1:隐藏Toolbar 2:显示Toolbar 3:延迟显示Toolbar
        private const val TOOLBAR_TYPE_HIDE = 1
        private const val TOOLBAR_TYPE_SHOW = 2
        private const val TOOLBAR_TYPE_DELAY_SHOW = 3
    }
}
