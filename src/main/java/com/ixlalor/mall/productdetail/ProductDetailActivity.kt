package com.ixlalor.mall.productdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalreren.perftest.ApiParamsBuilder
import com.dalreren.perftest.ToastHelper
import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.base.core.rx.RxHelper
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.network.RetrofitManager
import com.ixlalor.mall.productdetail.api.ProductDetailApi
import com.ixlalor.mall.productdetail.api.ProductDetailResponse
import com.ixlalor.mall.productdetail.service.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** A product's page: its picture, name, price and description, fetched from the store by its code. */
class ProductDetailActivity : AppCompatActivity() {

    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pd_activity_product_detail)
        val productCode = intent.getStringExtra(EXTRA_PRODUCT_CODE).orEmpty()
        request = RetrofitManager.getApiService(ProductDetailApi::class.java)
            .getProductDetail(bizContent = ApiParamsBuilder.createRequestBody("productCode" to productCode))
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .compose(RxHelper.dataProcessor())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::show) { ToastHelper.show(it.message) }
    }

    private fun show(product: ProductDetailResponse) {
        findViewById<TextView>(R.id.product_name).text = product.productName
        findViewById<TextView>(R.id.product_price).text = product.nowPriceTag
        findViewById<TextView>(R.id.product_desc).text = product.desc
        product.productMediaUrl?.let { ImageLoader.load(it).into(findViewById<ImageView>(R.id.product_img), null) }
    }

    override fun onDestroy() {
        super.onDestroy()
        request?.dispose()
    }

    companion object {
        private const val EXTRA_PRODUCT_CODE = "productCode"

        fun start(context: Context, productCode: String) {
            val intent = Intent(context, ProductDetailActivity::class.java).putExtra(EXTRA_PRODUCT_CODE, productCode)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
