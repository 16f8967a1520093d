/*
 * Describes one category entry and copies the whole tree through a Parcel: code, name, sort
 * options, filter groups, a compare action, a URL key, and the top and bottom module lists. Every
 * list uses the same pattern: a 0/1 presence flag, then a size, then each element's own
 * writeToParcel. createFromParcel reads them back through the element types' CREATOR in the same
 * order. The compare action goes through writeParcelable and readParcelable instead. A null string
 * read back becomes an empty string for the three non-null String fields.
 */
package com.ixlalor.mall.category.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse

data class CategoryListResponse(
    @SerializedName("categoryCode") val categoryCode: String,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("sortOptions") val sortOptions: ArrayList<CategoryFilterOptionResponse>?,
    @SerializedName("filterGroups") val filterGroups: ArrayList<CategoryFilterGroupResponse>?,
    @SerializedName("compareAction") val compareAction: ActionResponse?,
    @SerializedName("urlKey") val urlKey: String,
    @SerializedName("topMallBaseModuleVOs") val topMallBaseModuleVOs: ArrayList<ModuleResponse>?,
    @SerializedName("underMallBaseModuleVOs") val underMallBaseModuleVOs: ArrayList<ModuleResponse>?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryListResponse> = CategoryListResponseCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(categoryCode)
            writeString(categoryName)
            // Sort options are written as 1, the size, then each option's fields; a null list
            // writes only 0.
            if (sortOptions == null) writeInt(0) else {
                writeInt(1)
                writeInt(sortOptions.size)
                sortOptions.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            if (filterGroups == null) writeInt(0) else {
                writeInt(1)
                writeInt(filterGroups.size)
                filterGroups.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            // writeParcelable stores the class name before the object's data, so the reader needs
            // a class loader to resolve ActionResponse. A null action is written as a null marker
            // and reads back as null.
            writeParcelable(compareAction, flags)
            writeString(urlKey)

            if (topMallBaseModuleVOs == null) writeInt(0) else {
                writeInt(1)
                writeInt(topMallBaseModuleVOs.size)
                topMallBaseModuleVOs.forEach {
                    it.writeToParcel(out, flags)
                }
            }

            if (underMallBaseModuleVOs == null) writeInt(0) else {
                writeInt(1)
                writeInt(underMallBaseModuleVOs.size)
                underMallBaseModuleVOs.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    class CategoryListResponseCreator : Parcelable.Creator<CategoryListResponse> {
        override fun createFromParcel(parcel: Parcel): CategoryListResponse {
            val categoryCode = parcel.readString()
            val categoryName = parcel.readString()
            val sortOptions = if (parcel.readInt() == 0) null else {
                val sortOptionsSize = parcel.readInt()
                val arrayList = arrayListOf<CategoryFilterOptionResponse>()
                for (i in 0 until sortOptionsSize) {
                    arrayList.add(CategoryFilterOptionResponse.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            // This value holds the filter groups and is passed as filterGroups when the object is
            // built below.
            val filterOptions = if (parcel.readInt() == 0) null else {
                val filterOptionsSize = parcel.readInt()
                val arrayList = arrayListOf<CategoryFilterGroupResponse>()
                for (i in 0 until filterOptionsSize) {
                    arrayList.add(CategoryFilterGroupResponse.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            val compareAction =
                parcel.readParcelable<ActionResponse>(CategoryListResponse::class.java.classLoader)
            val urlKey = parcel.readString()
            val topMallBaseModuleVOs = if (parcel.readInt() == 0) null else {
                val arrayList = arrayListOf<ModuleResponse>()
                // The range end is evaluated once, so this readInt consumes the size before any
                // module is read, the same order writeToParcel uses. With a size of 2, two
                // ModuleResponse records follow.
                for (i in 0 until parcel.readInt()) {
                    arrayList.add(ModuleResponse.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            val underMallBaseModuleVOs = if (parcel.readInt() == 0) null else {
                val arrayList = arrayListOf<ModuleResponse>()
                for (i in 0 until parcel.readInt()) {
                    arrayList.add(ModuleResponse.CREATOR.createFromParcel(parcel))
                }
                arrayList
            }
            // readString may return null, so categoryCode, categoryName and urlKey fall back to an
            // empty string to satisfy their non-null String parameters.
            return CategoryListResponse(
                categoryCode = categoryCode ?: "",
                categoryName = categoryName ?: "",
                sortOptions = sortOptions,
                filterGroups = filterOptions,
                compareAction = compareAction,
                urlKey = urlKey ?: "",
                topMallBaseModuleVOs = topMallBaseModuleVOs,
                underMallBaseModuleVOs = underMallBaseModuleVOs
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CategoryListResponse>(size)
    }
}
