/*
 * Adapts one ProductItem for binding. Text and color fields are copied at construction. Ranking
 * visuals are lazy, each computed once on first read. Ranking 1 selects the larger first-place
 * sizes, and any other ranking uses the smaller ones. Logo and background come from RankingMaps
 * keyed by ranking, or 0 when there is no entry.
 */
package com.ixlalor.store.base.home.component.featuredproduct

import com.heytap.store.platform.tools.ContextGetterUtils
import com.dalreren.perftest.RankingMaps
import com.ixlalor.store.base.home.component.R

class FeaturedProductsViewModel(val productItem: ProductItem) {
    val rankingLogo: Int by lazy {
        RankingMaps.logos[productItem.ranking] ?: 0
    }

    val rankingCardBg: Int by lazy {
        RankingMaps.cardBgs[productItem.ranking] ?: 0
    }
    /**
     * Plain fields snapshot the item at construction, so later edits to its var properties are not
     * seen here.
     */
    val productPicUrl : String = productItem.productPicUrl
    val productName : String = productItem.productName
    val productDes : String = productItem.productDes
    val priceText : String = productItem.priceText
    val labelText : String = productItem.labelText
    val labelBgUrl : String = productItem.labelBgUrl
    val labelTextColor : Int = productItem.labelTextColor

    /**
     * Uses application resources, so no view context is needed. Once read, the value stays fixed
     * even if productItem.ranking changes.
     */
    val productImgSize : Int by lazy {
        with(ContextGetterUtils.getApp().resources) {
            if(productItem.ranking == 1) {
                getDimensionPixelSize(R.dimen.featured_product_ranking_hor_first_img_size)
            }else {
                getDimensionPixelSize(R.dimen.featured_product_ranking_hor_other_img_size)
            }

        }
    }

    /**
     * The pad image's size in pixels, from the first-place or the shared smaller dimension.
     */
    val productPadImgHeight : Int by lazy {
        ContextGetterUtils.getApp().resources.getDimensionPixelSize(if(productItem.ranking==1) R.dimen.dp_98 else R.dimen.dp_76)
    }

    /**
     * Pairs with the height above: dp_94 by dp_98 for first place, otherwise dp_73 by dp_76.
     */
    val productPadImgWidth : Int by lazy {
        ContextGetterUtils.getApp().resources.getDimensionPixelSize(if(productItem.ranking==1) R.dimen.dp_94 else R.dimen.dp_73)
    }
}
