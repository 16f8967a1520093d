/*
 * Holds the content of one page module: identifiers, titles, a publish time, an optional action
 * and three optional lists of product and activity entries. writeToParcel flattens it field by
 * field. ModuleResponseCreator rebuilds it by passing reads straight into the constructor in the
 * same positional order, so a field that is added or moved must change both sides together. Scalar
 * values go first, then the action as a nested Parcelable, then the three lists, each as a
 * presence flag, a count and the element records inline.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.ixlalor.mall.store.api.response.StoreProductSaleResponse
import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse

/**
 * Description:各个模块的内容 主体内容
 */
data class ModuleResponse(
    @SerializedName(value = "moduleId")
    private val moduleId: String = "",
    @SerializedName(value = "id")
    private val id: String? = "",
    @SerializedName(value = "publishTime")
    private val publishTime: Long = 0L,
    @SerializedName(value = "moduleKey")
    private val moduleKey: String? = "",
    @SerializedName(value = "backgroundImg")
    private val backgroundImg: String? = "",
    @SerializedName(value = "moduleTitle")
    private val moduleTitle: String? = "",
    @SerializedName(value = "title")
    private val title: String? = "",
    @SerializedName(value = "subTitle")
    private val subTitle: String? = "",
    @SerializedName(value = "action")
    private val action: ActionResponse? = null,
    @SerializedName(value = "storeProductSales")
    private val storeProductSales: List<StoreProductSaleResponse>? = null,
    @SerializedName(value = "focusProductDisplays")
    private val focusProductDisplays: List<StoreProductSaleResponse>? = null,
    @SerializedName(value = "regularActivityDisplays")
    private val regularActivityDisplays: List<RegularActivityDisplayResponse>? = null
): Parcelable {
     override fun describeContents(): Int = 0

     override fun writeToParcel(parcel: Parcel, flags: Int) {
         parcel.writeString(moduleId)
         parcel.writeString(id)
         // publishTime is a plain Long, so it needs no presence flag and 0 is stored as an
         // ordinary value.
         parcel.writeLong(publishTime)
         parcel.writeString(moduleKey)
         parcel.writeString(backgroundImg)
         parcel.writeString(moduleTitle)
         parcel.writeString(title)
         parcel.writeString(subTitle)
         // writeParcelable records the action's class name along with its data, so the reader
         // needs a class loader to find ActionResponse. A null action is written as a null marker
         // and reads back as null.
         parcel.writeParcelable(action,flags)
         // Each list below uses the flag, count, elements layout. Null writes 0 alone, and a list
         // of three writes 1, 3 and then three records. The store and focus lists share an element
         // type, so swapping their order would still read without error but would exchange their
         // contents.
         if (storeProductSales == null) parcel.writeInt(0) else {
             parcel.writeInt(1)
             parcel.writeInt(storeProductSales.size)
             storeProductSales.forEach {
                 it.writeToParcel(parcel,flags)
             }
         }
         if (focusProductDisplays == null) parcel.writeInt(0) else {
             parcel.writeInt(1)
             parcel.writeInt(focusProductDisplays.size)
             focusProductDisplays.forEach {
                 it.writeToParcel(parcel,flags)
             }
         }
         if (regularActivityDisplays == null) parcel.writeInt(0) else {
             parcel.writeInt(1)
             parcel.writeInt(regularActivityDisplays.size)
             regularActivityDisplays.forEach {
                 it.writeToParcel(parcel,flags)
             }
         }
     }

     companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<ModuleResponse> = ModuleResponseCreator()
     }
    class ModuleResponseCreator : Parcelable.Creator<ModuleResponse> {
        override fun createFromParcel(parcel: Parcel): ModuleResponse {
            // moduleId is read with !! because the property is non-null, so the read throws if
            // that string is null.
            return ModuleResponse(
                parcel.readString()!!,parcel.readString(),
                parcel.readLong(),parcel.readString(),parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readParcelable(ModuleResponse::class.java.classLoader),
                if (parcel.readInt()==0) null else {
                    // The flag is read before the count, and the count is read once when the range
                    // is built. Adding at increasing indices simply appends.
                    arrayListOf<StoreProductSaleResponse>().apply {
                        for (index in 0 until parcel.readInt()){
                            this.add(index,StoreProductSaleResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt()==0) null else {
                    arrayListOf<StoreProductSaleResponse>().apply {
                        for (index in 0 until parcel.readInt()){
                            this.add(index,StoreProductSaleResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt()==0) null else {
                    // Activity entries are rebuilt with RegularActivityDisplayResponse.CREATOR, so
                    // that type's own writer must produce exactly what this reader consumes.
                    arrayListOf<RegularActivityDisplayResponse>().apply {
                        for (index in 0 until parcel.readInt()){
                            this.add(index,RegularActivityDisplayResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ModuleResponse?> = arrayOfNulls(size)
    }
}
