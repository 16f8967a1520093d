/*
 * Holds one product card's data, with a default for every field so it can be built empty. The
 * default cardType 3 fills a full grid row, and the default ranking 0 gets the non-first-place
 * sizes.
 */
package com.ixlalor.store.base.home.component.featuredproduct

import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
data class ProductItem(
    var productPicUrl: String = "",
    var productName: String = "",
    var productDes: String = "",
    var priceText: String = "",
    var nowPrice: Double = 0.0,
    var productCode: String = "",
    var labelText: String = "",
    @ColorInt var labelTextColor: Int = 0,
    var labelBgUrl: String = "",
    var clickUrl: String = "",
    var cardType: Int = 3,
    var ranking: Int = 0,
    var productDetailUrl : String = ""
)
