/*
 * Router-provided service contract for opening a product detail screen with a product id, source
 * and group-offer flag.
 */
package com.ixlalor.mall.productdetail.service

import android.content.Context
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IProductDetailService : IProvider {

    fun startProductDetailActivity(context: Context, productId: String, source: String, isShowGroupOffer: Boolean)
}
