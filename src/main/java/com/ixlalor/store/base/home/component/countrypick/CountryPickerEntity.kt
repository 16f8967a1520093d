/*
 * Holds one picker entry: an optional text entity, a mutable region, store and country, a
 * selectable flag, an observable selected state, display strings, and an item type. Each instance
 * starts with its own ObservableBoolean, but copy() shares that same object, so toggling a copy
 * also changes the original.
 */
package com.ixlalor.store.base.home.component.countrypick

import androidx.databinding.ObservableBoolean
import com.heytap.store.base.core.bean.CountryResponse
import com.heytap.store.base.core.bean.StoreResponse
import com.dalreren.perftest.TextViewEntity

data class CountryPickerEntity (
    val textViewEntity: TextViewEntity? = null,
    var region: String?=null,
    var store: StoreResponse?=null,
    var country: CountryResponse?=null,
    var selectable:Boolean= true,
    var selectedState: ObservableBoolean =ObservableBoolean(false),
    val countryImgUrl:String? ="",
    val currency:String? ="",
    val countryName:String? = "",
    val language:String? ="",
    val itemType: ItemType=ItemType.UNKNOWN
){
    /**
     * UNKNOWN (-1) is the default type when none is given.
     */
    enum class ItemType(var value: Int) {
        TEXT(1),
        GRAPHIC(2),
        UNKNOWN(-1)
    }
}
