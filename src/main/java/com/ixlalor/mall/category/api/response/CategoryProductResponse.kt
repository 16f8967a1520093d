/*
 * Carries a product list and a recommended-product list, both nullable, and flattens them into an
 * Android Parcel so the object can be passed between components. writeToParcel writes each list as
 * a presence flag, then a count, then each element's own record inline, and
 * CategoryProductResponseCreator reads the same values back in the same order. Both lists share
 * one layout, so the product list must always be written and read before the recommended list.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.ixlalor.mall.store.api.response.StoreProductSaleResponse
import com.google.gson.annotations.SerializedName

/**
 * Description:商品列表以及推荐商品列表
 */
data class CategoryProductResponse(
    @SerializedName(value = "productList")
    private val productList: ArrayList<StoreProductSaleResponse>? = null,
    @SerializedName(value = "recommendProductList")
    private val recommendProductList: List<StoreProductSaleResponse>? = null
): Parcelable {
     override fun describeContents(): Int = 0

     override fun writeToParcel(parcel: Parcel, flags: Int) {
         // Null is written as a single 0 and reads back as null. An empty list writes 1 then 0 and
         // reads back as an empty list, so the two cases stay distinct. For two products the
         // stream is 1, 2, then the two product records.
         if(productList == null) parcel.writeInt(0) else {
             parcel.writeInt(1)
             parcel.writeInt(productList.size)
             productList.forEach {
                 it.writeToParcel(parcel,flags)
             }
         }
         if(recommendProductList == null) parcel.writeInt(0) else {
             parcel.writeInt(1)
             parcel.writeInt(recommendProductList.size)
             recommendProductList.forEach {
                 it.writeToParcel(parcel,flags)
             }
         }
     }

     companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<CategoryProductResponse> = CategoryProductResponseCreator()
     }
    class CategoryProductResponseCreator : Parcelable.Creator<CategoryProductResponse>{
        override fun createFromParcel(parcel: Parcel): CategoryProductResponse {
            val mProductList: ArrayList<StoreProductSaleResponse>? = if (parcel.readInt()==0) null else {
                arrayListOf<StoreProductSaleResponse>().apply {
                    // The count is read once, right after the presence flag, when the range is
                    // built. Element records follow inline with no length prefix, so
                    // StoreProductSaleResponse's writer and CREATOR must consume exactly the same
                    // data.
                    for (index in 0 until parcel.readInt()){
                        this.add(index,StoreProductSaleResponse.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val mRecommendProductList: ArrayList<StoreProductSaleResponse>? = if (parcel.readInt()==0) null else {
                arrayListOf<StoreProductSaleResponse>().apply {
                    for (index in 0 until parcel.readInt()){
                        this.add(index,StoreProductSaleResponse.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return CategoryProductResponse(mProductList,mRecommendProductList)
        }

        override fun newArray(size: Int): Array<CategoryProductResponse?> = arrayOfNulls(size)
    }
}
