/*
 * Wraps an optional module list from JSON and finds modules by fixed id. In a Parcel the list
 * travels as a presence flag, then a count, then each module's own fields.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreCommonModuleResponse(
	 @SerializedName("moduleList")  
	 val moduleList: List<ModuleResponse>? = null
) : Parcelable {

	/**
	 * The first match wins, so later duplicates are ignored; returns null when the list is absent
	 * or has no match.
	 */
	fun findLoginBootModule(): ModuleResponse? {
		return moduleList?.firstOrNull { it.moduleId == "LOGIN_BOOT_MODULE" }
	}

	fun findPopupModule(): ModuleResponse? {
		return moduleList?.firstOrNull { it.moduleId == "POPUP_MODULE" }
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (moduleList == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(moduleList.size)
			moduleList?.forEach { it.writeToParcel(parcel, flags) }
		}
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<StoreCommonModuleResponse> {
		/**
		 * A flag of 0 means null; any other flag reads a count, so an empty list comes back empty,
		 * not null.
		 */
		override fun createFromParcel(parcel: Parcel) = StoreCommonModuleResponse(
				moduleList = if (parcel.readInt() == 0) {
					 null
				} else {
					 val size = parcel.readInt()
					 val list = ArrayList<ModuleResponse>(size)
					 for (i in 0 until size) {
					 list.add(ModuleResponse.CREATOR.createFromParcel(parcel))
					 }
					 list
				}
		)

		override fun newArray(size: Int) = arrayOfNulls<StoreCommonModuleResponse?>(size)
	}
}
