package com.ixlalor.mall.productdetail.service

import android.content.Context
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.ixlalor.mall.productdetail.ProductDetailActivity

/** The product-detail module's service: opens a product's page by its code. */
@Route(path = "/productdetail/service")
class ProductDetailServiceImpl : IProductDetailService {

    override fun init(context: Context?) {
    }

    override fun startProductDetailActivity(context: Context, productId: String, source: String, isShowGroupOffer: Boolean) {
        ProductDetailActivity.start(context, productId)
    }
}
