/*
 * Carries one background color for theming; the companion, as a Delegate, builds the default value
 * with black, the dark value with white, and a value blended between two themes by a factor.
 */
package com.dalreren.perftest

import androidx.annotation.ColorInt
import com.heytap.store.platform.tools.ResourcesUtils
import com.ixlalor.mall.store.R
import com.ixlalor.mall.store.helper.theme.Delegate

data class CartBean(
    @ColorInt var bgColor: Int = 0
) {
    companion object : Delegate<CartBean>() {
        override fun createDarkValue(): CartBean {
            return CartBean().also {
                it.bgColor = ResourcesUtils.getColor(R.color.white)
            }
        }

        override fun createDefaultValue(): CartBean {
            return CartBean().also {
                it.bgColor = ResourcesUtils.getColor(R.color.black)
            }
        }

        override fun evaluatorTheme(
            factor: Float,
            startTheme: CartBean,
            endTheme: CartBean,
        ): CartBean {
            // Each call returns a new instance, so neither input theme is changed by the blend.
            return CartBean().also {
                it.bgColor = evaluatorViewColor(factor, startTheme.bgColor, endTheme.bgColor)
            }
        }
    }
}
