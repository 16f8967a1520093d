/*
 * Reorders products for display and tags each copied item with a card type and a 1-based ranking
 * taken from its input index. The input items are never modified.
 */
package com.dalreren.perftest

import com.ixlalor.store.base.home.component.featuredproduct.ProductItem

/**
 * 产品排列处理方法
 *
 * [arrangementDirection] 为 2 时原样返回 [products]；否则前三个产品按 第2、第1、第3 的顺序排列，
 * 其后最多再追加三个产品。
 *
 * @param products 产品列表
 *
 * @return 排列处理后的产品列表
 */
fun arrangeProducts(arrangementDirection: Int, products: List<ProductItem>): List<ProductItem> {
    if (arrangementDirection == 2) {
        // 不需要特殊处理
        return products
    }
    // An empty input skips every branch and returns an empty list.
    val topProducts = mutableListOf<ProductItem>()
    if (products.isNotEmpty()) {
        if (products.size == 1) {
            topProducts.add(products[0].copy(cardType = 1, ranking = 1))
        } else if (products.size == 2) {
            val first = products[0].copy(cardType = 1, ranking = 1)
            val second = products[1].copy(cardType = 1, ranking = 2)
            topProducts.add(second)
            topProducts.add(first)
        } else {
            val first = products[0].copy(cardType = 1, ranking = 1)
            val second = products[1].copy(cardType = 1, ranking = 2)
            val third = products[2].copy(cardType = 1, ranking = 3)
            topProducts.add(second)
            topProducts.add(first)
            topProducts.add(third)

            // Indexes 3 to 5 get cardType 2 and rankings 4 to 6. With five products only indexes 3
            // and 4 exist, giving five items, and anything past index 5 is dropped.
            for (i in 3 until 6) {
                products.getOrNull(i)?.copy(cardType = 2, ranking = i + 1)
                    ?.let { topProducts.add(it) }
            }
        }
    }

    return topProducts
}
