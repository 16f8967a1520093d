/*
 * Holds the status bar settings a page sends, read through Gson by the given JSON keys.
 */
package com.oplus.community.jsbridge.bridge

import com.google.gson.annotations.SerializedName

data class StatusBarInfo(
    @SerializedName("themeType")
    var themeType: Int? = -1,//1亮色、2暗色       themeType != 1 暗色
    @SerializedName("screenType")
    var screenType: Int? = -1,                  //1全面屏 2非全面屏
) {
    /**
     * Only 1 counts as light. The default -1, null and 2 all give false.
     */
    fun isLight(): Boolean = themeType == THEME_LIGHT

    /**
     * Only 1 counts as full screen, so a missing or unknown value reads as not full screen.
     */
    fun isFullScreen(): Boolean = screenType == SCREEN_FULL

    companion object {
        private const val THEME_LIGHT = 1
        private const val THEME_DARK = 2
        private const val SCREEN_FULL = 1
        private const val SCREEN_NORMAL = 2
    }
}
