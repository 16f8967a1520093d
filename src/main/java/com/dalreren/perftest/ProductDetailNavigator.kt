/*
 * Opens the product detail page through a routed service, resolving the product code from an
 * argument or a URL.
 */
package com.dalreren.perftest

import android.content.Context
import android.net.Uri
import com.heytap.store.base.core.datareport.helper.ReportConversionRateHelper
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.ixlalor.mall.productdetail.service.IProductDetailService

/**
 * 商品详情页跳转入口
 */
class ProductDetailNavigator {

    companion object {
        /**
         * Resolved once when the companion is first used. If the service is missing, product
         * detail calls do nothing.
         */
        private val productDetailService =
            HTAliasRouter.getInstance().getService(IProductDetailService::class.java)

        fun startProductDetail(
            context: Context,
            productId: String,
            source: String,
            isShowGroupOffer: Boolean
        ) {
            productDetailService?.startProductDetailActivity(
                context,
                productId,
                source,
                isShowGroupOffer
            )
        }

        fun openProductDetail(productCode: String?, uri: String?,context: Context,source:String,callBack: () -> Unit) {
            var productCode = productCode
            // A null, blank or invalid code is replaced with the URL's productCode parameter,
            // which may be empty.
            if (productCode == null || productCode.isBlank() || !ProductCodeValidator.isValid(productCode)) {
                productCode = extractProductCode(uri)
            }
            if (productCode.isNotBlank()) {
                ReportConversionRateHelper.reportProductDetailPageStart(source, productCode)
                // The group offer flag is true only when the URL carries a non-blank disproFr
                // parameter, e.g. "?productCode=123&disproFr=a" opens product 123 with the offer
                // shown.
                val disproFr = uri?.let { Uri.parse(it).getQueryParameter("disproFr") } ?: ""
                startProductDetail(context, productCode, source, disproFr.isNotBlank())
            }else{
                // The callback runs only when no usable code was found.
                callBack()
            }

        }

        fun navigate(productCode: String?, uri: String?, context: Context, source: String, callBack: () -> Unit) =
            openProductDetail(productCode, uri, context, source, callBack)

        fun parseProductCode(url: String?): String = extractProductCode(url)

        /**
         * Returns "" for a null or empty URL, a missing or invalid productCode parameter, or any
         * parse exception.
         */
        fun extractProductCode(url: String?): String {
            return try {
                if (url.isNullOrEmpty()) return ""
                val parsedUrl = Uri.parse(url)
                val code = parsedUrl.getQueryParameter("productCode").orEmpty()
                if (code.isNotEmpty() &&  ProductCodeValidator.isValid(code))  {
                    code
                } else {
                    ""
                }

            } catch (_: Exception) {
                ""
            }
        }
    }
}
