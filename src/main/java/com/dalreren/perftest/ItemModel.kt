/*
 * Derives an activity card's layout values once, at construction, from its ActivityCardUiModel.
 * The card type picks the pixel width and height from dimension resources. It also keeps the style
 * and up to two sub-cards, each null when the list is null or too short. Resources come from the
 * app, and all values are vals, so they never update afterwards.
 */
package com.dalreren.perftest

import android.content.res.Resources
import com.heytap.store.platform.tools.ContextGetterUtils
import com.ixlalor.store.base.home.component.R

internal class ItemModel(val data: ActivityCardUiModel) {

    private val resources: Resources = ContextGetterUtils.getApp().resources


    /**
     * 卡片整体宽度
     */
    // 卡片类型：0 大卡，1 中卡，其余为小卡
    val cardWidth: Int = when (data.cardType()) {
        0 -> resources.getDimensionPixelSize(R.dimen.regular_activity_large_card_width)
        1 -> resources.getDimensionPixelSize(R.dimen.regular_activity_middle_card_width)
        else -> resources.getDimensionPixelSize(R.dimen.regular_activity_small_card_width)
    }

    /**
     * 卡片整体样式
     */
    val cardStyle: Int = data.cardStyle()

    /**
     * 卡片整体高度
     */
    val cardHeight: Int = when (data.cardType()) {
        // Uses the same type mapping as cardWidth, so width and height always come from the same
        // size class.
        0 -> resources.getDimensionPixelSize(R.dimen.regular_activity_large_card_height)
        1 -> resources.getDimensionPixelSize(R.dimen.regular_activity_middle_card_height)
        else -> resources.getDimensionPixelSize(R.dimen.regular_activity_small_card_height)
    }

    /**
     * 子卡1 数据
     */
    val firstItem: ActivityCardUiModel? = data.subCards()?.getOrNull(0)

    /**
     * 子卡2 数据
     */
    val secondItem: ActivityCardUiModel? = data.subCards()?.getOrNull(1)


}
