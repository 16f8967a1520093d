/*
 * Holds tab text colors for the selected and unselected states, with a theme delegate companion
 * supplying a light default, a dark variant and a blend of two beans. Each companion method builds
 * a new instance rather than changing its inputs.
 */
package com.dalreren.perftest

import androidx.annotation.ColorInt
import com.heytap.store.platform.tools.ResourcesUtils
import com.ixlalor.mall.store.R.color
import com.ixlalor.mall.store.helper.theme.Delegate

data class TabLayoutBean(
    @ColorInt var textSelectedColor: Int = 0,
    @ColorInt var textUnselectedColor: Int = 0
) {

    companion object : Delegate<TabLayoutBean>() {
        override fun createDefaultValue(): TabLayoutBean {
            return TabLayoutBean().apply {
                textSelectedColor = ResourcesUtils.getColor(color.color_F2000000)
                textUnselectedColor = ResourcesUtils.getColor(color.color_8C000000)
            }
        }

        override fun createDarkValue(): TabLayoutBean {
            return TabLayoutBean().apply {
                textSelectedColor = ResourcesUtils.getColor(color.color_F2FFFFFF)
                textUnselectedColor = ResourcesUtils.getColor(color.color_8cffffff)
            }
        }

        /**
         * Each color is computed separately by evaluatorViewColor from factor and the matching
         * start and end colors; the zero defaults are always overwritten.
         */
        override fun evaluatorTheme(factor: Float, startTheme: TabLayoutBean, endTheme: TabLayoutBean): TabLayoutBean {
            return TabLayoutBean().apply {
                textSelectedColor = evaluatorViewColor(factor, startTheme.textSelectedColor, endTheme.textSelectedColor)
                textUnselectedColor = evaluatorViewColor(factor, startTheme.textUnselectedColor, endTheme.textUnselectedColor)
            }
        }
    }
}
