/*
 * Declares a router-provided service for the category feature. Callers can open the category
 * screen with or without a category code and fetch the store category configuration. They can also
 * request the product list of one category, narrowed by a sort option and a list of filter groups,
 * with results delivered through RxJava Observables.
 */
package com.ixlalor.category

import android.content.Context
import com.heytap.store.platform.htrouter.facade.template.IProvider
import io.reactivex.Observable
import com.ixlalor.mall.category.api.response.CategoryConfigResponse
import com.ixlalor.mall.category.api.response.ProductFilterRequest
import com.ixlalor.mall.store.api.response.StoreProductSaleResponse

interface ICategoryService : IProvider {

    /**
     * 跳转分类主页面
     * @param context Context
     * @param categoryCode 条目id
     * @param source 位置区分
     */
    fun startCategoryActivity(context: Context, categoryCode: String, source: String)

    fun startCategoryActivity(context: Context, source: String)

    /**
     * 获取商圈标签数据
     */
    fun getStoreCategory(): Observable<CategoryConfigResponse?>

    /**
     * 根据分类code获取商品列表
     */
    fun getFindGoods(
        categoryCode: String,
        sortOption: String,
        filterGroup: ArrayList<ProductFilterRequest>
    ): Observable<ArrayList<StoreProductSaleResponse>?>
}
